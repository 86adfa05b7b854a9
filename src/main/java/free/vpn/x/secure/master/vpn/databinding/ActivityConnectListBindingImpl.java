/*
 * Implements the connection-list binding, keeping three texts in step with the view model's page
 * in both directions. Forward, executeBindings reads the page's connTip and validServerNum
 * observable fields and its plain cancelTxt string, and writes them into three text views. It
 * redoes only the parts whose dirty bits are set. Bits come from setViewModel, invalidateAll, or
 * onFieldChange on the two observed fields and the title bar. Backward, three inverse listeners,
 * attached on a full refresh, copy view text back into the same page values.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityConnectListBindingImpl extends ActivityConnectListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all; the title bar layout is included under the root at slot 0 and is
        // stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {5},
            new int[] {R.layout.include_title_bar_texts});
        // Maps views located by id to their slots. Slots 1, 2 and 3 are the bound text views and
        // are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_earth_wave, 4);
        sViewsWithIds.put(R.id.cl_connecting, 6);
        sViewsWithIds.put(R.id.cpb, 7);
        sViewsWithIds.put(R.id.siv_wave, 8);
        sViewsWithIds.put(R.id.siv_earth, 9);
        sViewsWithIds.put(R.id.av_conn_earth, 10);
    }
    /**
     * The text view at slot 2 that shows validServerNum. It is held only here because the base
     * class has no field for it.
     */
    @NonNull
    public final com.km.commonuilibs.views.BearTextView mboundView2;

    public ActivityConnectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the base constructor expects. bindings[4] is
     * passed as a plain View, and bindings[0] is the root layout.
     */
    private ActivityConnectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for connTip, 1 for validServerNum and 2 for includeBar, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.tencent.qgame.animplayer.AnimView) bindings[10]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.km.commonuilibs.views.CircularProgressView) bindings[7]
            , (android.view.View) bindings[4]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[8]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            );
        this.btvFastConnTip.setTag(null);
        setContainedBinding(this.includeBar);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (com.km.commonuilibs.views.BearTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // The initial full refresh makes the first bind fill every text and attach the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the full-refresh bit 0x10. Every check in executeBindings
                // includes this bit, so all three texts are rewritten and the inverse listeners
                // are attached again.
                mDirtyFlags = 0x10L;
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
        // Pending work in the included title bar counts as pending here too.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 3, casting the value to ConnectListViewModel, so an object of another
        // type throws ClassCastException. Any other id returns false.
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.ConnectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.ConnectListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the view model. It is part of every text mask, so a new model rereads
            // all three texts.
            mDirtyFlags |= 0x8L;
        }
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
        // Slot numbers match the updateRegistration calls in executeBindings and the include.
        // Unknown slots return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageConnectListConnTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPageConnectListValidServerNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageConnectListConnTip(androidx.databinding.ObservableField<java.lang.String> ViewModelPageConnectListConnTip, int fieldId) {
        // Only a change of the field's value (property id 0) dirties connTip; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageConnectListValidServerNum(androidx.databinding.ObservableField<java.lang.String> ViewModelPageConnectListValidServerNum, int fieldId) {
        // Same rule for validServerNum, which sets bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // Title bar changes set bit 0x4. No text check includes this bit, so such a change leads
        // only to executeBindingsOn(includeBar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the mask under the lock means a change arriving mid-bind leaves a
        // fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPageConnectListConnTipGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectListConnTip = null;
        free.vpn.x.secure.master.vpn.vms.ConnectListViewModel viewModel = mViewModel;
        java.lang.String viewModelPageConnectListCancelTxt = null;
        java.lang.String viewModelPageConnectListValidServerNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectListValidServerNum = null;
        free.vpn.x.secure.master.vpn.models.pages.PageConnectList viewModelPageConnectList = null;

        // 0x1f covers all five bits. With an empty mask nothing is read, but
        // executeBindingsOn(includeBar) still runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b is every bit except includeBar's 0x4, so pageConnectList is fetched only when
            // some text may change. Example: validServerNum.set(...) leaves mask 0x2. 0x2 & 0x1b
            // is nonzero, so the page is read. 0x19 and 0x18 miss and 0x1a hits, so only
            // mboundView2 is rewritten.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageConnectList
                        viewModelPageConnectList = viewModel.pageConnectList;
                    }


                // 0x19 combines the connTip, viewModel and full-refresh bits.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModelPageConnectList != null) {
                            // read viewModel.pageConnectList.connTip
                            viewModelPageConnectListConnTip = viewModelPageConnectList.getConnTip();
                        }
                        // Points observed slot 0 at the current connTip field so a later set() on
                        // it reaches onFieldChange. The call is made even when the field is null.
                        updateRegistration(0, viewModelPageConnectListConnTip);


                        if (viewModelPageConnectListConnTip != null) {
                            // read viewModel.pageConnectList.connTip.get()
                            viewModelPageConnectListConnTipGet = viewModelPageConnectListConnTip.get();
                        }
                }
                // 0x18 holds only the viewModel and full-refresh bits. cancelTxt is a plain string
                // and is not observed, so a new value shows only after setViewModel or
                // invalidateAll.
                if ((dirtyFlags & 0x18L) != 0) {


                        if (viewModelPageConnectList != null) {
                            // read viewModel.pageConnectList.cancelTxt
                            viewModelPageConnectListCancelTxt = viewModelPageConnectList.getCancelTxt();
                        }
                }
                // 0x1a combines the validServerNum, viewModel and full-refresh bits.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModelPageConnectList != null) {
                            // read viewModel.pageConnectList.validServerNum
                            viewModelPageConnectListValidServerNum = viewModelPageConnectList.getValidServerNum();
                        }
                        // Observed slot 1 follows the current validServerNum field in the same way
                        // as slot 0 follows connTip.
                        updateRegistration(1, viewModelPageConnectListValidServerNum);


                        if (viewModelPageConnectListValidServerNum != null) {
                            // read viewModel.pageConnectList.validServerNum.get()
                            viewModelPageConnectListValidServerNumGet = viewModelPageConnectListValidServerNum.get();
                        }
                }
            }
        }
        // Written only when connTip's value, the view model or a full refresh is pending.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvFastConnTip, viewModelPageConnectListConnTipGet);
        }
        // Only the full-refresh bit attaches the text watchers, so a view model change alone does
        // not reattach them. They are set on the first bind and again after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // The null arguments leave the before, on and after callbacks unset; only the inverse
            // listener is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvFastConnTip, null, null, null, btvFastConnTipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCancel, null, null, null, tvCancelandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null page or field writes null here, which leaves the count text empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPageConnectListValidServerNumGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, viewModelPageConnectListCancelTxt);
        }
        // Lets the title bar bind its own pending changes last, whatever the mask held.
        executeBindingsOn(includeBar);
    }
    /**
     * Copies btvFastConnTip's text back into connTip. Each link of
     * viewModel.pageConnectList.connTip is null-checked, and the write is dropped if any link is
     * null. When set() changes the value, observed slot 0 fires and marks bit 0x1 for the next
     * rebind.
     */
    public final androidx.databinding.InverseBindingListener btvFastConnTipandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageConnectList.connTip.get()
            //         is viewModel.pageConnectList.connTip.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvFastConnTip);
            // viewModel.pageConnectList.connTip
            androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectListConnTip = null;
            // viewModel.pageConnectList != null
            boolean viewModelPageConnectListJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageConnectList.connTip != null
            boolean viewModelPageConnectListConnTipJavaLangObjectNull = false;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.ConnectListViewModel viewModel = mViewModel;
            // viewModel.pageConnectList
            free.vpn.x.secure.master.vpn.models.pages.PageConnectList viewModelPageConnectList = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPageConnectList = viewModel.pageConnectList;

                viewModelPageConnectListJavaLangObjectNull = (viewModelPageConnectList) != (null);
                if (viewModelPageConnectListJavaLangObjectNull) {




                    viewModelPageConnectListConnTip = viewModelPageConnectList.getConnTip();

                    viewModelPageConnectListConnTipJavaLangObjectNull = (viewModelPageConnectListConnTip) != (null);
                    if (viewModelPageConnectListConnTipJavaLangObjectNull) {


                        viewModelPageConnectListConnTip.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Performs the same reverse copy from mboundView2 into validServerNum, which feeds back
     * through observed slot 1 and bit 0x2.
     */
    public final androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageConnectList.validServerNum.get()
            //         is viewModel.pageConnectList.validServerNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.pageConnectList.validServerNum
            androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectListValidServerNum = null;
            // viewModel.pageConnectList
            free.vpn.x.secure.master.vpn.models.pages.PageConnectList viewModelPageConnectList = null;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.ConnectListViewModel viewModel = mViewModel;
            // viewModel.pageConnectList.validServerNum != null
            boolean viewModelPageConnectListValidServerNumJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageConnectList != null
            boolean viewModelPageConnectListJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPageConnectList = viewModel.pageConnectList;

                viewModelPageConnectListJavaLangObjectNull = (viewModelPageConnectList) != (null);
                if (viewModelPageConnectListJavaLangObjectNull) {




                    viewModelPageConnectListValidServerNum = viewModelPageConnectList.getValidServerNum();

                    viewModelPageConnectListValidServerNumJavaLangObjectNull = (viewModelPageConnectListValidServerNum) != (null);
                    if (viewModelPageConnectListValidServerNumJavaLangObjectNull) {


                        viewModelPageConnectListValidServerNum.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies tvCancel's text into cancelTxt through its setter. Because cancelTxt is not observed
     * here, this write sets no dirty bit.
     */
    public final androidx.databinding.InverseBindingListener tvCancelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageConnectList.cancelTxt
            //         is viewModel.pageConnectList.setCancelTxt((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCancel);
            // viewModel.pageConnectList != null
            boolean viewModelPageConnectListJavaLangObjectNull = false;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.ConnectListViewModel viewModel = mViewModel;
            // viewModel.pageConnectList
            free.vpn.x.secure.master.vpn.models.pages.PageConnectList viewModelPageConnectList = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPageConnectList = viewModel.pageConnectList;

                viewModelPageConnectListJavaLangObjectNull = (viewModelPageConnectList) != (null);
                if (viewModelPageConnectListJavaLangObjectNull) {




                    viewModelPageConnectList.setCancelTxt(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x10 before the
     * first bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageConnectList.connTip
        flag 1 (0x2L): viewModel.pageConnectList.validServerNum
        flag 2 (0x4L): includeBar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
