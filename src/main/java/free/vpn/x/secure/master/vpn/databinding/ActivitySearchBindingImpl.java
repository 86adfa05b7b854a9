/*
 * Binds a SearchViewModel to the search screen. The constructor resolves sixteen view slots
 * through mapBindings, stores them through the base constructor and forces a first bind.
 * setViewModel, invalidateAll and change callbacks from the included network error binding set
 * bits in mDirtyFlags. executeBindings snapshots and clears those bits, reads the hint and cancel
 * text from viewModel.pageSearch, and runs the included binding after that on every pass.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.vpn.x.secure.master.vpn.vms.SearchViewModel;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * Slot 3, a ConstraintLayout, contains the network error layout, whose binding is placed in
     * slot 5.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no bound expression to slots 4 and 6 to 15, so they can still be
     * handed to the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3, 
            new String[] {"empty_network_error"},
            new int[] {5},
            new int[] {R.layout.empty_network_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_search_empty, 4);
        sViewsWithIds.put(R.id.cl_search_layout, 6);
        sViewsWithIds.put(R.id.cl_country_tip, 7);
        sViewsWithIds.put(R.id.ll_search, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.nsc_view, 10);
        sViewsWithIds.put(R.id.ll_country_layout, 11);
        sViewsWithIds.put(R.id.rv_country, 12);
        sViewsWithIds.put(R.id.ll_city_stream_layout, 13);
        sViewsWithIds.put(R.id.btv_title, 14);
        sViewsWithIds.put(R.id.rv_city_stream, 15);
    }
    /**
     * Bit 0x1 marks an included binding change, 0x2 a new view model and 0x4 a full invalidation;
     * -1 keeps every bit set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root BgConstraintLayout, becomes clBg here, and slot 14 feeds the btnSearch
        // parameter.
        super(bindingComponent, root, 1
            , (com.km.commonuilibs.views.BearTextView) bindings[14]
            , (com.km.commonuilibs.views.BgConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (free.vpn.x.secure.master.vpn.databinding.EmptyNetworkErrorBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            );
        // Only views marked for mapBindings have their tags cleared; views found by id alone need
        // none.
        this.clBg.setTag(null);
        this.etSearch.setTag(null);
        setContainedBinding(this.includeNetError);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[3]).setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Binds once at construction, so the views start from the current model, or from null
        // texts if none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which the 0x6 mask in executeBindings
                // handles the same way as a new view model.
                mDirtyFlags = 0x4L;
        }
        includeNetError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding returns true even when this binding has no
        // dirty bits.
        if (includeNetError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is accepted; the cast throws if a value of another type is passed for it.
        boolean variableSet = true;
        // 3 is the viewModel variable id
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the flag first, then notifies observers of property 3, then schedules the
            // rebind that applies the change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeNetError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the included network error binding, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNetError((free.vpn.x.secure.master.vpn.databinding.EmptyNetworkErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNetError(free.vpn.x.secure.master.vpn.databinding.EmptyNetworkErrorBinding IncludeNetError, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask, so a pass caused only by it reapplies no
                    // texts and just runs the included binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a change that lands during the
            // update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageSearchCancel = null;
        free.vpn.x.secure.master.vpn.vms.SearchViewModel viewModel = mViewModel;
        java.lang.String pageSearchSearchHint = null;
        free.vpn.x.secure.master.vpn.models.pages.PageSearch pageSearch = null;

        // Example: flags of 0x4 after invalidateAll give 0x4 & 0x6 = 0x4, so the strings are read
        // and written; flags of 0x1 give 0 and skip both blocks.
        if ((dirtyFlags & 0x6L) != 0) {



                // read viewModel.pageSearch
                pageSearch = (viewModel != null) ? viewModel.pageSearch : null;


                if (pageSearch != null) {
                    // read pageSearch.cancel
                    pageSearchCancel = pageSearch.getCancel();
                    // read pageSearch.searchHint
                    pageSearchSearchHint = pageSearch.getSearchHint();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.etSearch.setHint(pageSearchSearchHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, pageSearchCancel);
        }
        // Called on every pass, so the network error layout processes its own pending changes.
        executeBindingsOn(includeNetError);
    }
}
