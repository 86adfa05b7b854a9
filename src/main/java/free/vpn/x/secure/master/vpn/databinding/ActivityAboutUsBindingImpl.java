/*
 * Implements the about-us binding by mapping the inflated layout into an array of views and
 * keeping a bitmask of what is stale. On each rebind it copies the view model's app version into
 * tvVersion, then lets the included title bar bind itself. Setting the view model, a change
 * reported by the title bar, or invalidateAll each set a bit and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; the title bar layout is included under the root at slot 0 and
        // is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {3},
            new int[] {R.layout.include_title_bar_texts});
        // Maps views found by id to the slots they fill. Slot 1 (tvVersion) has no entry here
        // because it is located through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_bar_container, 2);
        sViewsWithIds.put(R.id.iv_app_logo, 4);
        sViewsWithIds.put(R.id.rv_items, 5);
    }

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because includeBar is the single observed child,
        // handled as slot 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            );
        setContainedBinding(this.includeBar);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        // Tags that served only to locate views during mapping are cleared once the views are held
        // in fields.
        this.tvVersion.setTag(null);
        setRootTag(root);
        // Starts with every binding stale so the first bind writes the version text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-refresh bit 0x4 rather than ORing it in.
                // executeBindings treats 0x4 the same as a view model change.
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
        // A pending rebind in the included title bar counts as pending for this binding too.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 3, casting the value to AboutUsViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.AboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.AboutUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flags are only changed inside synchronized blocks, matching the locked
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners under the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // Any property id other than 0 from the title bar is ignored and returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the mask in one locked step, so a bit set while binding runs is kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPageAboutUsAppVersion = null;
        free.vpn.x.secure.master.vpn.models.pages.PageAboutUs viewModelPageAboutUs = null;
        free.vpn.x.secure.master.vpn.vms.AboutUsViewModel viewModel = mViewModel;

        // Mask 0x6 combines the viewModel bit with the full-refresh bit. For example, after
        // setViewModel the mask is 0x2, and 0x2 & 0x6 is nonzero, so the version is reread. If
        // only the includeBar bit 0x1 is set, the result is 0 and the text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageAboutUs
                    viewModelPageAboutUs = viewModel.pageAboutUs;
                }


                // A null view model or page leaves the version null, which setText shows as empty
                // text.
                if (viewModelPageAboutUs != null) {
                    // read viewModel.pageAboutUs.appVersion
                    viewModelPageAboutUsAppVersion = viewModelPageAboutUs.getAppVersion();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelPageAboutUsAppVersion);
        }
        // Runs whatever the mask holds, so the title bar always applies its own pending changes.
        executeBindingsOn(includeBar);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 0x4 before the
     * first bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
