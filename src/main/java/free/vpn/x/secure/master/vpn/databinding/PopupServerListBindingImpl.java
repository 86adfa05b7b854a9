/*
 * Builds the popup's binding. A static table with one included layout and a view-id table guide
 * one pass over the view tree into a 13-slot array. The constructor casts that array and passes it
 * to the base class. The included title bar is a nested binding watched as local field 0, so
 * invalidation, pending checks, the lifecycle owner and rebinding all pass down to it. The popup's
 * view model is accepted as a variable but applied to no view, and executeBindings clears the
 * dirty word and then runs the nested binding.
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
import androidx.viewpager.widget.ViewPager;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

import free.vpn.x.secure.master.vpn.vms.ServerListViewModel;

public class PopupServerListBindingImpl extends PopupServerListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the number of layout slots the include table covers, and it matches the slot count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The parent at slot 1 holds one include, the title-bar layout, and that include's binding
        // goes into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar_texts"},
            new int[] {4},
            new int[] {R.layout.include_title_bar_texts});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are the tagged containers and slot 4 is the include, so these ids fill
        // slots 3 and 5 to 12.
        sViewsWithIds.put(R.id.segmented_title_layout, 3);
        sViewsWithIds.put(R.id.cl_search_layout, 5);
        sViewsWithIds.put(R.id.iv_delete, 6);
        sViewsWithIds.put(R.id.tv_search_tip, 7);
        sViewsWithIds.put(R.id.vp_pages, 8);
        sViewsWithIds.put(R.id.cl_navigation_layout, 9);
        sViewsWithIds.put(R.id.cl_bottom_container, 10);
        sViewsWithIds.put(R.id.btv_upgrade_premium, 11);
        sViewsWithIds.put(R.id.tv_upgrade_tip, 12);
    }

    public PopupServerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PopupServerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, for includeBar. The root at slot 0 is
        // cast to the background layout type, and bindings[6] goes to the close-icon parameter.
        super(bindingComponent, root, 1
            , (BgConstraintLayout) bindings[0]
            , (BearTextView) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (IncludeTitleBarTextsBinding) bindings[4]
            , (ImageView) bindings[6]
            , (View) bindings[3]
            , (BearTextView) bindings[7]
            , (TextView) bindings[12]
            , (ViewPager) bindings[8]
            );
        // mapBindings used the tags on these three views to find them, and the tags are cleared
        // once the views are held in fields.
        this.bgClLayout.setTag(null);
        this.clContentLayout.setTag(null);
        this.clTopContainer.setTag(null);
        // Registers the title bar as a child binding, so its rebinds run together with this one
        // and its changes arrive through onFieldChange.
        setContainedBinding(this.includeBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps its own dirty state, so it has to be invalidated too or its
        // views would keep stale values.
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
        // Pending work in the title bar counts as pending here, because executeBindings below is
        // what runs that work.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the one variable this layout accepts, checked by casting to the view model type.
        // Any other id returns false so the caller knows it was not set.
        if (3 == variableId) {
            // only type-checked, the view model is not bound to any view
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
        // Forwarded so the title bar observes against the same lifecycle as the popup.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar registered in the constructor, and any other
                // field id falls through to false.
                return onChangeIncludeBar((IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps any bits already pending, and returning true reports that the
                    // change was handled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title bar's own pending bindings run right after this binding clears its flags, in
        // the same pass.
        ViewDataBinding.executeBindingsOn(includeBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBar
    flag mapping end*/
}
