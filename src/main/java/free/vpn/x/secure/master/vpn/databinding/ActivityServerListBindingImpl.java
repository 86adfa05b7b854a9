/*
 * Ties the server-list layout to a binding object. A static table sends views and one included
 * title bar to slots, and the constructor casts those slots into fields. A dirty-flag word,
 * guarded by the object lock, records what needs redrawing. invalidateAll and changes reported by
 * the included bar set flags, and executeBindings clears them and runs the included binding, since
 * no view here takes a bound value.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.RTLSupportViewPager;

import free.vpn.x.secure.master.vpn.BR;
import free.vpn.x.secure.master.vpn.vms.ServerListViewModel;

public class ActivityServerListBindingImpl extends ActivityServerListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, 0 to 10; the include_title_bar_texts layout sits inside the view in slot
        // 0, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"include_title_bar_texts"},
                new int[]{3},
                new int[]{free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts});
        // Views found by id, each sent to a fixed slot; the remaining slots are found through tags
        // and the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.segmented_title_layout, 2);
        sViewsWithIds.put(R.id.cl_search_layout, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.tv_search_tip, 6);
        sViewsWithIds.put(R.id.vp_pages, 7);
        sViewsWithIds.put(R.id.cl_bottom_container, 8);
        sViewsWithIds.put(R.id.btv_upgrade_premium, 9);
        sViewsWithIds.put(R.id.tv_upgrade_tip, 10);
    }

    public ActivityServerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityServerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts observed local fields, here only includeBar; each cast must match the slot
        // given in the static block.
        super(bindingComponent, root, 1
            , (BgConstraintLayout) bindings[0]
            , (BearTextView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (IncludeTitleBarTextsBinding) bindings[3]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (BearTextView) bindings[6]
            , (TextView) bindings[10]
            , (RTLSupportViewPager) bindings[7]
            );
        // Clears the tags that mapBindings read to find these views, leaving each tag free for
        // other use.
        this.bgClLayout.setTag(null);
        this.clTopContainer.setTag(null);
        // Registers includeBar as local field 0, so its changes arrive in onFieldChange.
        setContainedBinding(this.includeBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; bit 0x1 is set when the included bar changes.
                mDirtyFlags = 0x4L;
        }
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending here too, because executeBindings
        // runs it.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // the view model is only type-checked, not stored
            ServerListViewModel viewModel = (ServerListViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // Only a change of all its properties sets bit 0x1; any other field id is reported as no
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so changes
            // arriving meanwhile set bits again and are not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBar);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
