/*
 * Binds the account screen's layout to a MyAccountViewModel. Text views show strings read from the
 * view model's pageMyAccount page, and clicks on eight views are passed to the view model's
 * onClick as small integer codes. Changes are kept as bits in mDirtyFlags. setViewModel,
 * invalidateAll and listeners on three observable string fields set those bits, and
 * executeBindings uses them to refresh only the affected views. Four text views also write their
 * text back into the page through inverse listeners. The included title bar binding is
 * invalidated, given the lifecycle owner and rebound together with this one.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import free.vpn.x.secure.master.vpn.vms.MyAccountViewModel;

/**
 * Acts as the click-callback listener, so each click wrapper built in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding implements free.vpn.x.secure.master.vpn.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: at the root (index 0), the title bar layout is bound
     * into slot 17 of the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 18 to 35, so mapBindings can place views that have an id but
     * no bound expression.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 36 is the slot count also passed to mapBindings; it is the highest slot used, 35, plus
        // one.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {17},
            new int[] {com.github.shadowsocks.R.layout.include_title_bar_texts});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.github.shadowsocks.R.id.rl_use_credits, 18);
        sViewsWithIds.put(com.github.shadowsocks.R.id.linearLayout2, 19);
        sViewsWithIds.put(com.github.shadowsocks.R.id.lay_trafficSummary_loading, 20);
        sViewsWithIds.put(com.github.shadowsocks.R.id.lay_trafficSummary_shimmer, 21);
        sViewsWithIds.put(com.github.shadowsocks.R.id.linearLayout, 22);
        sViewsWithIds.put(com.github.shadowsocks.R.id.lay_add_credits, 23);
        sViewsWithIds.put(com.github.shadowsocks.R.id.tv_credits, 24);
        sViewsWithIds.put(com.github.shadowsocks.R.id.btv_daily_tip_title, 25);
        sViewsWithIds.put(com.github.shadowsocks.R.id.tvDailySubTitle, 26);
        sViewsWithIds.put(com.github.shadowsocks.R.id.btv_invite_tip_title, 27);
        sViewsWithIds.put(com.github.shadowsocks.R.id.lay_invite, 28);
        sViewsWithIds.put(com.github.shadowsocks.R.id.tvInviteSubTitle, 29);
        sViewsWithIds.put(com.github.shadowsocks.R.id.img_invite, 30);
        sViewsWithIds.put(com.github.shadowsocks.R.id.tvDaily, 31);
        sViewsWithIds.put(com.github.shadowsocks.R.id.tvInvite, 32);
        sViewsWithIds.put(com.github.shadowsocks.R.id.btv_invite_list_title, 33);
        sViewsWithIds.put(com.github.shadowsocks.R.id.rv_invite_list, 34);
        sViewsWithIds.put(com.github.shadowsocks.R.id.btv_ad_title, 35);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView11;
    /**
     * Slot 14 text view; executeBindings fills it with the page's sign-out text.
     */
    @NonNull
    public final android.widget.TextView mboundView14;
    /**
     * Slot 2 text view showing the page's getUserId label, while tvUserId shows the observable
     * userIdValue.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Slot 9 text view showing the page's restore-purchase text.
     */
    @NonNull
    public final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback23;
    /**
     * Each click wrapper holds a source id equal to its number minus 16, from mCallback17 with id
     * 1 to mCallback24 with id 8. Wrappers are attached to views only when flag 0x20 is set in
     * executeBindings.
     */
    @Nullable
    public final View.OnClickListener mCallback19;
    @Nullable
    public final View.OnClickListener mCallback24;
    @Nullable
    public final View.OnClickListener mCallback17;
    @Nullable
    public final View.OnClickListener mCallback21;
    @Nullable
    public final View.OnClickListener mCallback20;
    @Nullable
    public final View.OnClickListener mCallback22;
    @Nullable
    public final View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    public InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        // Runs when mboundView11's text changes (the watcher is attached in executeBindings) and
        // copies that text into viewModel.pageMyAccount.deviceNumberValue. If the view model, its
        // page or the field is null, the text is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMyAccount.deviceNumberValue
            //         is viewModel.pageMyAccount.deviceNumberValue.set((java.lang.String) textString)
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.pageMyAccount != null
            boolean pageMyAccountNotNull = false;
            // viewModel.pageMyAccount.deviceNumberValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPageMyAccountDeviceNumberValue = null;
            // viewModel
            MyAccountViewModel viewModel = mViewModel;
            // viewModel.pageMyAccount
            free.vpn.x.secure.master.vpn.models.pages.PageMyAccount viewModelPageMyAccount = null;
            // viewModel.pageMyAccount.deviceNumberValue != null
            boolean deviceNumberValueNotNull = false;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {


                viewModelPageMyAccount = viewModel.pageMyAccount;

                pageMyAccountNotNull = (viewModelPageMyAccount) != (null);
                if (pageMyAccountNotNull) {




                    viewModelPageMyAccountDeviceNumberValue = viewModelPageMyAccount.getDeviceNumberValue();

                    deviceNumberValueNotNull = (viewModelPageMyAccountDeviceNumberValue) != (null);
                    if (deviceNumberValueNotNull) {




                        // If this binding is registered on the field, the change comes back
                        // through onFieldChange as flag 0x1, and a later executeBindings re-reads
                        // the value.
                        viewModelPageMyAccountDeviceNumberValue.set(((java.lang.String) (textString)));
                    }
                }
            }
        }
    };
    public InverseBindingListener tvTrialOutDateandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as mboundView11's listener, here from tvTrialOutDate into vipEndValue, which
        // maps to flag 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMyAccount.vipEndValue
            //         is viewModel.pageMyAccount.vipEndValue.set((java.lang.String) textString)
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTrialOutDate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.pageMyAccount.vipEndValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPageMyAccountVipEndValue = null;
            // viewModel.pageMyAccount != null
            boolean pageMyAccountNotNull = false;
            // viewModel.pageMyAccount.vipEndValue != null
            boolean vipEndValueNotNull = false;
            // viewModel
            MyAccountViewModel viewModel = mViewModel;
            // viewModel.pageMyAccount
            free.vpn.x.secure.master.vpn.models.pages.PageMyAccount viewModelPageMyAccount = null;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {


                viewModelPageMyAccount = viewModel.pageMyAccount;

                pageMyAccountNotNull = (viewModelPageMyAccount) != (null);
                if (pageMyAccountNotNull) {




                    viewModelPageMyAccountVipEndValue = viewModelPageMyAccount.getVipEndValue();

                    vipEndValueNotNull = (viewModelPageMyAccountVipEndValue) != (null);
                    if (vipEndValueNotNull) {




                        viewModelPageMyAccountVipEndValue.set(((java.lang.String) (textString)));
                    }
                }
            }
        }
    };
    public InverseBindingListener tvUpgradeandroidTextAttrChanged = new InverseBindingListener() {
        // tvUpgrade's text goes through setUpgrade, a plain setter rather than an observable
        // field, so no registration in this class reacts to it. tvUpgrade is only rewritten when
        // 0x10 or 0x20 is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMyAccount.upgrade
            //         is viewModel.pageMyAccount.setUpgrade((java.lang.String) textString)
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUpgrade);
            // localize variables for thread safety
            // viewModel.pageMyAccount != null
            boolean pageMyAccountNotNull = false;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.pageMyAccount
            free.vpn.x.secure.master.vpn.models.pages.PageMyAccount viewModelPageMyAccount = null;
            // viewModel
            MyAccountViewModel viewModel = mViewModel;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {


                viewModelPageMyAccount = viewModel.pageMyAccount;

                pageMyAccountNotNull = (viewModelPageMyAccount) != (null);
                if (pageMyAccountNotNull) {




                    viewModelPageMyAccount.setUpgrade(((java.lang.String) (textString)));
                }
            }
        }
    };
    public InverseBindingListener tvUserIdandroidTextAttrChanged = new InverseBindingListener() {
        // Same path again, from tvUserId into userIdValue, which maps to flag 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMyAccount.userIdValue
            //         is viewModel.pageMyAccount.userIdValue.set((java.lang.String) textString)
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUserId);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.pageMyAccount
            free.vpn.x.secure.master.vpn.models.pages.PageMyAccount viewModelPageMyAccount = null;
            // viewModel.pageMyAccount != null
            boolean pageMyAccountNotNull = false;
            // viewModel
            MyAccountViewModel viewModel = mViewModel;
            // viewModel.pageMyAccount.userIdValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPageMyAccountUserIdValue = null;
            // viewModel.pageMyAccount.userIdValue != null
            boolean userIdValueNotNull = false;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {


                viewModelPageMyAccount = viewModel.pageMyAccount;

                pageMyAccountNotNull = (viewModelPageMyAccount) != (null);
                if (pageMyAccountNotNull) {




                    viewModelPageMyAccountUserIdValue = viewModelPageMyAccount.getUserIdValue();

                    userIdValueNotNull = (viewModelPageMyAccountUserIdValue) != (null);
                    if (userIdValueNotNull) {




                        viewModelPageMyAccountUserIdValue.set(((java.lang.String) (textString)));
                    }
                }
            }
        }
    };
    // Maps the layout's views once, then hands them to the private constructor
    public ActivityMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 36-slot array using the view tags and
        // the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Picks each view out of the bindings array by slot, so these indices must stay in step with
     * sIncludes and sViewsWithIds.
     */
    private ActivityMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, ids 0 to 3, as dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (com.km.commonuilibs.views.BearTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[19]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[20]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[21]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        // The tags were only needed by mapBindings to locate these views, so they are cleared
        // here.
        this.btvUpgradePremium.setTag(null);
        this.clDevices.setTag(null);
        this.clRestorePurchase.setTag(null);
        this.clSignOut.setTag(null);
        // Registers the title bar binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.includeBar);
        this.ivCopy.setTag(null);
        this.ivDevicesArrow.setTag(null);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        // The four unnamed text views have no field in the superclass, so they are taken from
        // their slots here.
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvTrialOutDate.setTag(null);
        this.tvUpgrade.setTag(null);
        this.tvUpgradeTip.setTag(null);
        this.tvUserId.setTag(null);
        this.tvVipTitle.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 7);
        mCallback19 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 3);
        mCallback24 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 8);
        mCallback17 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 1);
        mCallback21 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 5);
        mCallback20 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 4);
        mCallback22 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 6);
        mCallback18 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 2);
        // Must come after the click wrappers exist, because the first pass with flag 0x20 attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 (flag 5) is part of every mask in executeBindings, so a full invalidation
                // recomputes all texts and also attaches the listeners. It replaces any earlier
                // flags rather than adding to them.
                mDirtyFlags = 0x20L;
        }
        // The title bar keeps its own flags, so it must be invalidated separately.
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set here or in the title bar, including 0x2, which
            // executeBindings otherwise does not test.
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
        // Only variable id 3, the view model, is accepted. Any other id leaves the state unchanged
        // and returns false, telling the caller the variable does not belong to this layout.
        if (3 == variableId) {
            setViewModel((MyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 makes executeBindings re-read pageMyAccount, its eight plain texts and all
            // three observable fields. For example, dirty 0x10 passes the masks 0x3d, 0x30, 0x31,
            // 0x34 and 0x38.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding's property 3 are told before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included title bar follows the same lifecycle as this
        // screen.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0, 2 and 3 for the observable
        // strings and 1 for the title bar. Returning true marks a rebind as needed; false means
        // the event is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageMyAccountDeviceNumberValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
            case 2 :
                return onChangeViewModelPageMyAccountUserIdValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPageMyAccountVipEndValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageMyAccountDeviceNumberValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPageMyAccountDeviceNumberValue, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set sends, marks the field
        // dirty. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies outside every mask tested in executeBindings, so a title bar change
                    // only leads to executeBindingsOn(includeBar).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageMyAccountUserIdValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPageMyAccountUserIdValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageMyAccountVipEndValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPageMyAccountVipEndValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPageMyAccountUpgradePremium = null;
        java.lang.String viewModelPageMyAccountSignIn = null;
        java.lang.String viewModelPageMyAccountUpgrade = null;
        java.lang.String viewModelPageMyAccountUpgradeTip = null;
        java.lang.String viewModelPageMyAccountBaseAccount = null;
        java.lang.String viewModelPageMyAccountRestorePurchase = null;
        java.lang.String viewModelPageMyAccountUserId = null;
        java.lang.String viewModelPageMyAccountSignOut = null;
        java.lang.String viewModelPageMyAccountDeviceNumberValueGet = null;
        java.lang.String viewModelPageMyAccountUserIdValueGet = null;
        java.lang.String viewModelPageMyAccountVipEndValueGet = null;
        free.vpn.x.secure.master.vpn.models.pages.PageMyAccount viewModelPageMyAccount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageMyAccountDeviceNumberValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageMyAccountUserIdValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageMyAccountVipEndValue = null;
        free.vpn.x.secure.master.vpn.vms.MyAccountViewModel viewModel = mViewModel;

        // 0x3d covers every flag except 0x2. For example, a deviceNumberValue change (0x1) enters
        // here, skips the 0x30 plain texts, runs only the 0x31 block, and afterwards only
        // mboundView11 is rewritten.
        if ((dirtyFlags & 0x3dL) != 0) {



                // With a null view model or page, every value stays null, so the views below
                // receive null text.
                if (viewModel != null) {
                    // read viewModel.pageMyAccount
                    viewModelPageMyAccount = viewModel.pageMyAccount;
                }


                // The plain texts are not observable, so they are read only when the view model is
                // replaced or everything is invalidated.
                if ((dirtyFlags & 0x30L) != 0) {


                        if (viewModelPageMyAccount != null) {
                            // read the page's plain texts
                            viewModelPageMyAccountUpgradePremium = viewModelPageMyAccount.getUpgradePremium();
                            viewModelPageMyAccountSignIn = viewModelPageMyAccount.getSignIn();
                            viewModelPageMyAccountUpgrade = viewModelPageMyAccount.getUpgrade();
                            viewModelPageMyAccountUpgradeTip = viewModelPageMyAccount.getUpgradeTip();
                            viewModelPageMyAccountBaseAccount = viewModelPageMyAccount.getBaseAccount();
                            viewModelPageMyAccountRestorePurchase = viewModelPageMyAccount.getRestorePurchase();
                            viewModelPageMyAccountUserId = viewModelPageMyAccount.getUserId();
                            viewModelPageMyAccountSignOut = viewModelPageMyAccount.getSignOut();
                        }
                }


                if ((dirtyFlags & 0x31L) != 0) {


                        if (viewModelPageMyAccount != null) {
                            // read viewModel.pageMyAccount.deviceNumberValue
                            viewModelPageMyAccountDeviceNumberValue = viewModelPageMyAccount.getDeviceNumberValue();
                        }
                        // Moves listener slot 0 onto the field object the page now holds, or
                        // clears it when null, so only that object can set flag 0x1.
                        updateRegistration(0, viewModelPageMyAccountDeviceNumberValue);


                        if (viewModelPageMyAccountDeviceNumberValue != null) {
                            // read viewModel.pageMyAccount.deviceNumberValue.get()
                            viewModelPageMyAccountDeviceNumberValueGet = viewModelPageMyAccountDeviceNumberValue.get();
                        }
                }


                if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModelPageMyAccount != null) {
                            // read viewModel.pageMyAccount.userIdValue
                            viewModelPageMyAccountUserIdValue = viewModelPageMyAccount.getUserIdValue();
                        }
                        // Same for slot 2 and userIdValue, which feeds flag 0x4.
                        updateRegistration(2, viewModelPageMyAccountUserIdValue);


                        if (viewModelPageMyAccountUserIdValue != null) {
                            // read viewModel.pageMyAccount.userIdValue.get()
                            viewModelPageMyAccountUserIdValueGet = viewModelPageMyAccountUserIdValue.get();
                        }
                }


                if ((dirtyFlags & 0x38L) != 0) {


                        if (viewModelPageMyAccount != null) {
                            // read viewModel.pageMyAccount.vipEndValue
                            viewModelPageMyAccountVipEndValue = viewModelPageMyAccount.getVipEndValue();
                        }
                        // Same for slot 3 and vipEndValue, which feeds flag 0x8.
                        updateRegistration(3, viewModelPageMyAccountVipEndValue);


                        if (viewModelPageMyAccountVipEndValue != null) {
                            // read viewModel.pageMyAccount.vipEndValue.get()
                            viewModelPageMyAccountVipEndValueGet = viewModelPageMyAccountVipEndValue.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // This block runs only when 0x20 is set, which only invalidateAll does. Listeners are
            // therefore attached on the first full pass and after later invalidations, not on
            // every field change.
            this.btvUpgradePremium.setOnClickListener(mCallback24);
            this.clDevices.setOnClickListener(mCallback21);
            this.clRestorePurchase.setOnClickListener(mCallback20);
            this.clSignOut.setOnClickListener(mCallback23);
            this.ivCopy.setOnClickListener(mCallback18);
            this.ivDevicesArrow.setOnClickListener(mCallback22);
            // The last argument is the inverse listener, so edits in mboundView11 flow back into
            // deviceNumberValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            this.tvSignIn.setOnClickListener(mCallback17);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTrialOutDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTrialOutDateandroidTextAttrChanged);
            // tvUpgrade gets both a click listener (source id 3) and a text watcher that writes
            // through setUpgrade.
            this.tvUpgrade.setOnClickListener(mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUpgrade, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUpgradeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUserId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUserIdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvUpgradePremium, viewModelPageMyAccountUpgradePremium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelPageMyAccountSignOut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPageMyAccountUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPageMyAccountRestorePurchase);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignIn, viewModelPageMyAccountSignIn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpgrade, viewModelPageMyAccountUpgrade);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpgradeTip, viewModelPageMyAccountUpgradeTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipTitle, viewModelPageMyAccountBaseAccount);
        }
        // Each observable field's view is written only under its own bit or the 0x10 and 0x20
        // bits, so an update to one field leaves the other two views untouched.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelPageMyAccountDeviceNumberValueGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrialOutDate, viewModelPageMyAccountVipEndValueGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, viewModelPageMyAccountUserIdValueGet);
        }
        // Runs the title bar's own pending bindings after this binding's views, in the same pass.
        executeBindingsOn(includeBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Source ids map to view model codes as follows: 1 (tvSignIn) gives 0, 2 (ivCopy) gives 4,
        // 3 (tvUpgrade) gives 2, 4 (clRestorePurchase) gives 7, 5 (clDevices) gives 6, 6
        // (ivDevicesArrow) gives 6, 7 (clSignOut) gives 1 and 8 (btvUpgradePremium) gives 5. With
        // no view model set, a click does nothing.
        switch(sourceId) {
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                MyAccountViewModel viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(5);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                MyAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                MyAccountViewModel viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(6);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                MyAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(4);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                MyAccountViewModel viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                MyAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(7);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                MyAccountViewModel viewModel = mViewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(6);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                MyAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClick(2);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageMyAccount.deviceNumberValue
        flag 1 (0x2L): includeBar
        flag 2 (0x4L): viewModel.pageMyAccount.userIdValue
        flag 3 (0x8L): viewModel.pageMyAccount.vipEndValue
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
