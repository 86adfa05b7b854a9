/*
 * Binds the VIP subscription screen's views to a VipSubscriptionViewModel. The static tables tell
 * mapBindings where each view and the included title bar go in an 18-slot array, and the
 * constructor hands those slots to the superclass. executeBindings copies seven strings from the
 * model's pageVipSubscription into text views. Changes are tracked in the mDirtyFlags bit mask:
 * setViewModel sets 0x2, a change reported by the included bar sets 0x1, and invalidateAll resets
 * the mask to 0x4. Setters and invalidation request a rebind, and executeBindings later takes and
 * clears the mask under the object lock, then rebinds the included bar.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVipSubscriptionBindingImpl extends ActivityVipSubscriptionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 18 slots match the size passed to mapBindings. Slot 0 is the root, 1 to 7 are the
        // text views that receive bound text, 8 is the included bar, and 9 to 17 come from
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The include inside the root (index 0) is named include_title_bar_texts, is stored at
        // slot 8 and is inflated from that layout, which is why the constructor casts bindings[8]
        // to IncludeTitleBarTextsBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {8},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts});
        // Maps resource ids to fixed slots for views that are only looked up, not bound. For
        // example, R.id.guideline goes to slot 12, which the constructor passes as the Guideline
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_bg, 9);
        sViewsWithIds.put(R.id.iv_right_toggle, 10);
        sViewsWithIds.put(R.id.cl_enjoy_blur, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.iv_icon_2, 13);
        sViewsWithIds.put(R.id.iv_icon11, 14);
        sViewsWithIds.put(R.id.iv_icon1, 15);
        sViewsWithIds.put(R.id.iv_icon12, 16);
        sViewsWithIds.put(R.id.cl_header, 17);
    }

    public ActivityVipSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree once and fills an 18-element array using the two
        // static tables; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVipSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included bar, which
        // onFieldChange sees as localFieldId 0. The casts follow the superclass constructor's
        // parameter order, not the slot numbers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.km.commonuilibs.views.BgConstraintLayout) bindings[0]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (com.km.commonuilibs.views.BearTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            );
        // Once the bound views are located, their tags are cleared; only the root then receives
        // this binding's tag through setRootTag.
        this.clMainLayout.setTag(null);
        // Registers the included bar as a child binding so it is treated as part of this one.
        setContainedBinding(this.includeBar);
        this.tvEnjoyNow.setTag(null);
        this.tvPrivileges1.setTag(null);
        this.tvPrivileges2.setTag(null);
        this.tvPrivileges3.setTag(null);
        this.tvPrivileges4.setTag(null);
        this.tvTip.setTag(null);
        this.tvWelcome.setTag(null);
        setRootTag(root);
        // Schedules the first bind. If no view model has been set, mask 0x4 still passes the 0x6
        // test, so all seven text views receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes the 0x6 test in executeBindings, so
                // the text updates run; the included bar is invalidated separately on the next
                // line.
                mDirtyFlags = 0x4L;
        }
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding's mask or the included bar has changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the view model, is accepted; any other id returns false. A non-null
        // value of another type throws ClassCastException on the cast.
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.VipSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.VipSubscriptionViewModel ViewModel) {
        // Stores the model before raising bit 0x2 so the rebind reads the new reference. A null
        // model is allowed and clears all seven texts on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Only local field 0, the included bar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // Field 0 means any property change on the bar: it sets bit 0x1 and returns true. A mask
        // of 0x1 alone fails the 0x6 test in executeBindings, so only the bar gets rebound.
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
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means changes made during the bind set fresh
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWelcomeGetValue = null;
        java.lang.String viewModelEnjoyNowGetValue = null;
        java.lang.String viewModelTipGetValue = null;
        java.lang.String viewModelLinkUpGetValue = null;
        java.lang.String viewModelFasterGetValue = null;
        java.lang.String viewModelWorldwideGetValue = null;
        java.lang.String viewModelNoAdsGetValue = null;
        free.vpn.x.secure.master.vpn.vms.VipSubscriptionViewModel viewModel = mViewModel;
        free.vpn.x.secure.master.vpn.models.pages.PageVipSubscription viewModelPageVipSubscription = null;

        // Runs when the view model changed (0x2) or after invalidateAll (0x4); mask 0x1 skips it.
        // Each null check leaves all strings null if the model or its page is null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageVipSubscription
                    viewModelPageVipSubscription = viewModel.pageVipSubscription;
                }
                if (viewModelPageVipSubscription != null) {
                    // read viewModel.pageVipSubscription.welcome
                    viewModelWelcomeGetValue = viewModelPageVipSubscription.getWelcome();
                    // read viewModel.pageVipSubscription.enjoyNow
                    viewModelEnjoyNowGetValue = viewModelPageVipSubscription.getEnjoyNow();
                    // read viewModel.pageVipSubscription.tip
                    viewModelTipGetValue = viewModelPageVipSubscription.getTip();
                    // read viewModel.pageVipSubscription.linkUp
                    viewModelLinkUpGetValue = viewModelPageVipSubscription.getLinkUp();
                    // read viewModel.pageVipSubscription.faster
                    viewModelFasterGetValue = viewModelPageVipSubscription.getFaster();
                    // read viewModel.pageVipSubscription.worldwide
                    viewModelWorldwideGetValue = viewModelPageVipSubscription.getWorldwide();
                    // read viewModel.pageVipSubscription.noAds
                    viewModelNoAdsGetValue = viewModelPageVipSubscription.getNoAds();
                }
        }
        // Same mask test as above, so views are written only when the strings were re-read. The
        // four privilege views take faster, worldwide, linkUp and noAds, in that order.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivileges1, viewModelFasterGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivileges2, viewModelWorldwideGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivileges3, viewModelLinkUpGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivileges4, viewModelNoAdsGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelTipGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWelcome, viewModelWelcomeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnjoyNow, viewModelEnjoyNowGetValue);
        }
        // Reached on every pass whatever the mask, so the included bar can apply its own pending
        // changes.
        executeBindingsOn(includeBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
