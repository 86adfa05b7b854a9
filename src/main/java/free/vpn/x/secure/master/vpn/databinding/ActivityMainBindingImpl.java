/*
 * Binds the main screen layout to a MainViewModel: it holds the layout's views, copies strings and
 * spans from viewModel.pageMain and viewModel.pageConnect into text views, writes edited text back
 * into the model, and turns clicks on sixteen views into calls on the view model. Changes enter
 * through setViewModel, invalidateAll and onFieldChange, each of which records bits in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. Five ObservableField values are observed through registration slots 0
 * and 2 to 5, while every other model property is reread only when the view model is replaced or
 * on a full rebind. The two included title bars are kept in step for lifecycle owner,
 * invalidation, pending state and binding.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class ActivityMainBindingImpl extends ActivityMainBinding implements free.vpn.x.secure.master.vpn.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which slots hold included layouts, so the included bindings are created
     * and put into the bindings array instead of their plain root views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have an id but no binding expression; together
     * with the bound views and the two includes they fill every slot from 0 to 70.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 71 is the size of the bindings array, slots 0 to 70; the public constructor passes the
        // same count to mapBindings, and it must stay above the highest slot used, 70, or mapping
        // would index past the end.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(71);
        // The layout at slot 0 includes include_title_bar_icons, whose binding lands in slot 35
        // and is later cast to IncludeTitleBarIconsBinding as includeBar.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_icons"},
            new int[] {35},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_icons});
        // The layout at slot 1 includes include_title_bar_texts, whose binding lands in slot 36
        // and becomes includeBar2.
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar_texts"},
            new int[] {36},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts});
        // Slots 34 and 37 to 70 are filled from this table; a view whose id is missing here and
        // has no binding expression would leave its slot null and its cast field in the parent
        // class null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_earth_wave, 34);
        sViewsWithIds.put(R.id.siv_wave, 37);
        sViewsWithIds.put(R.id.cl_connecting, 38);
        sViewsWithIds.put(R.id.ll_custom, 39);
        sViewsWithIds.put(R.id.iv_bg, 40);
        sViewsWithIds.put(R.id.av_conn_earth, 41);
        sViewsWithIds.put(R.id.siv_earth, 42);
        sViewsWithIds.put(R.id.siv_earth_cover, 43);
        sViewsWithIds.put(R.id.cpb, 44);
        sViewsWithIds.put(R.id.cl_server_layout, 45);
        sViewsWithIds.put(R.id.cl_wave, 46);
        sViewsWithIds.put(R.id.ll_vip_server_country, 47);
        sViewsWithIds.put(R.id.iv_vip_country_icon, 48);
        sViewsWithIds.put(R.id.btv_vip_country_default, 49);
        sViewsWithIds.put(R.id.cl_free_quick_layout, 50);
        sViewsWithIds.put(R.id.ll_free_server_country, 51);
        sViewsWithIds.put(R.id.iv_free_country_icon, 52);
        sViewsWithIds.put(R.id.btv_free_country_default, 53);
        sViewsWithIds.put(R.id.cl_vip_guide, 54);
        sViewsWithIds.put(R.id.iv_vip_guide_bg, 55);
        sViewsWithIds.put(R.id.tv_guide_title, 56);
        sViewsWithIds.put(R.id.tv_guide_content, 57);
        sViewsWithIds.put(R.id.tv_guide_go, 58);
        sViewsWithIds.put(R.id.cl_connect_server_layout, 59);
        sViewsWithIds.put(R.id.v_free, 60);
        sViewsWithIds.put(R.id.iv_conn_type, 61);
        sViewsWithIds.put(R.id.iv_conn_speed_icon, 62);
        sViewsWithIds.put(R.id.ll_speed_info, 63);
        sViewsWithIds.put(R.id.cl_fail_layout, 64);
        sViewsWithIds.put(R.id.iv_tip_close, 65);
        sViewsWithIds.put(R.id.iv_vip_weal, 66);
        sViewsWithIds.put(R.id.tv_vip_weal_time, 67);
        sViewsWithIds.put(R.id.ll_custom_layout, 68);
        sViewsWithIds.put(R.id.iv_custom, 69);
        sViewsWithIds.put(R.id.iv_share, 70);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView19;
    /**
     * mboundView19, mboundView24 and mboundView4 are bound views without an id, so only this class
     * holds them; the first two get click callbacks 13 and 16, and mboundView4 shows and edits
     * viewModel.pageMain.validServerNum.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView24;
    @NonNull
    public final com.km.commonuilibs.views.BearTextView mboundView4;
    // click callbacks
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    /**
     * Attached to ivConnRightArrow; source id 15 ends in viewModel.onClick(6). Its sibling
     * mCallback5, set on ivVipCheck, ends in viewModel.setVipServer(true).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    /**
     * Attached to mboundView19; source id 13 ends in viewModel.setVipServer(false).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    /**
     * Attached to ivFreeIcon; source id 11 ends in viewModel.setVipServer(false).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    /**
     * Attached to sivEarthClickCover; source id 1 ends in viewModel.onClick(2).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to tvStatues, which also has a text watcher; source id 3 ends in
     * viewModel.onClick(2).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Attached to tvCancel, which also has a text watcher; source id 2 ends in
     * viewModel.onClick(2).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to linearLayout2; source id 8 ends in viewModel.setVipServer(true).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    /**
     * Attached to ivVipIcon; source id 6 ends in viewModel.setVipServer(true).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    /**
     * Attached to mboundView24; source id 16 ends in viewModel.onClick(3).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    /**
     * Attached to bgClickCover; source id 4 ends in viewModel.setVipServer(true).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Attached to ivFreeCheck; source id 10 ends in viewModel.setVipServer(false).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    /**
     * Attached to ivConnCountryIcon2; source id 14 ends in viewModel.onClick(3).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    /**
     * Attached to ivFreeArrow; source id 12 ends in viewModel.onClick(3).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    /**
     * Attached to freeBgClickCover; source id 9 ends in viewModel.setVipServer(false).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    /**
     * Attached to ivVipArrow; source id 7 ends in viewModel.onClick(5).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    public InverseBindingListener btvDelayValueandroidTextAttrChanged = new InverseBindingListener() {
        // Run by the text watcher that the full rebind installs on btvDelayValue, on every text
        // change, including the ones executeBindings itself makes. Setting the field makes it
        // report a change, which marks bit 0x10 and schedules a rebind that writes the same value
        // back into btvDelayValue.
        @Override
        public void onChange() {
            // Writes the text back into viewModel.pageConnect.delayValue
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvDelayValue);
            // localize variables for thread safety
            // viewModel.pageConnect
            free.vpn.x.secure.master.vpn.models.pages.PageMainConnect viewModelPageConnect = null;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageConnect.delayValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectDelayValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageConnect != null
            boolean viewModelPageConnectJavaLangObjectNull = false;

            // Each link of viewModel.pageConnect.delayValue is checked; if the view model, the
            // page or the field is null, the edit is dropped and nothing in the model changes.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPageConnect = viewModel.pageConnect;

                viewModelPageConnectJavaLangObjectNull = (viewModelPageConnect) != (null);
                if (viewModelPageConnectJavaLangObjectNull) {

                    viewModelPageConnectDelayValue = viewModelPageConnect.getDelayValue();

                    if (viewModelPageConnectDelayValue != null) {
                        viewModelPageConnectDelayValue.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for btvDownloadValue; a successful set reaches
     * onChangeViewModelPageConnectDownloadValue through slot 2 and marks bit 0x4.
     */
    public InverseBindingListener btvDownloadValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back into viewModel.pageConnect.downloadValue
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvDownloadValue);
            // localize variables for thread safety
            // viewModel.pageConnect
            free.vpn.x.secure.master.vpn.models.pages.PageMainConnect viewModelPageConnect = null;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageConnect.downloadValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectDownloadValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageConnect != null
            boolean viewModelPageConnectJavaLangObjectNull = false;

            // Reads mViewModel once into a local so a concurrent setViewModel cannot swap the
            // model between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPageConnect = viewModel.pageConnect;

                viewModelPageConnectJavaLangObjectNull = (viewModelPageConnect) != (null);
                if (viewModelPageConnectJavaLangObjectNull) {

                    viewModelPageConnectDownloadValue = viewModelPageConnect.getDownloadValue();

                    if (viewModelPageConnectDownloadValue != null) {
                        viewModelPageConnectDownloadValue.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for btvFastConnTip; a successful set reaches slot 0 and marks bit 0x1,
     * rebinding only btvFastConnTip.
     */
    public InverseBindingListener btvFastConnTipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back into viewModel.pageMain.connTip
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvFastConnTip);
            // localize variables for thread safety
            // viewModel.pageMain.connTip
            androidx.databinding.ObservableField<java.lang.String> viewModelPageMainConnTip = null;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageMain != null
            boolean viewModelPageMainJavaLangObjectNull = false;

            // With a null view model or pageMain the tip text stays only in the view and is lost
            // on the next rebind that sets bit 0x1.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPageMain = viewModel.pageMain;

                viewModelPageMainJavaLangObjectNull = (viewModelPageMain) != (null);
                if (viewModelPageMainJavaLangObjectNull) {

                    viewModelPageMainConnTip = viewModelPageMain.getConnTip();

                    if (viewModelPageMainConnTip != null) {
                        viewModelPageMainConnTip.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    /**
     * Writes through a plain setter rather than an ObservableField; this class registers no
     * observer for freeServerCountry, so the value returns to btvFreeCountryName only on a rebind
     * with bit 0x80 or 0x100.
     */
    public InverseBindingListener btvFreeCountryNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMain.freeServerCountry
            //         is viewModel.pageMain.setFreeServerCountry((String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvFreeCountryName);
            // localize variables for thread safety
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;

            // A null view model or pageMain discards the edited text without error.
            if ((viewModel) != (null)) {

                viewModelPageMain = viewModel.pageMain;

                if (viewModelPageMain != null) {
                    viewModelPageMain.setFreeServerCountry(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same setter pattern for btvFreeTip; no flag in this class tracks freeServerTip, so later
     * model changes to it appear only after setViewModel or invalidateAll.
     */
    public InverseBindingListener btvFreeTipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMain.freeServerTip
            //         is viewModel.pageMain.setFreeServerTip((String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvFreeTip);
            // localize variables for thread safety
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;

            if ((viewModel) != (null)) {

                viewModelPageMain = viewModel.pageMain;

                if (viewModelPageMain != null) {
                    viewModelPageMain.setFreeServerTip(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern for btvUploadValue; a successful set reaches slot 3 and marks bit 0x8.
     */
    public InverseBindingListener btvUploadValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back into viewModel.pageConnect.uploadValue
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvUploadValue);
            // localize variables for thread safety
            // viewModel.pageConnect
            free.vpn.x.secure.master.vpn.models.pages.PageMainConnect viewModelPageConnect = null;
            // viewModel.pageConnect.uploadValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectUploadValue = null;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageConnect != null
            boolean viewModelPageConnectJavaLangObjectNull = false;

            // The view model is checked before pageConnect is read, so a missing model never
            // throws here.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPageConnect = viewModel.pageConnect;

                viewModelPageConnectJavaLangObjectNull = (viewModelPageConnect) != (null);
                if (viewModelPageConnectJavaLangObjectNull) {

                    viewModelPageConnectUploadValue = viewModelPageConnect.getUploadValue();

                    if (viewModelPageConnectUploadValue != null) {
                        viewModelPageConnectUploadValue.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    /**
     * Setter pattern for btvVipCountryName; the value is read back only inside the 0x180 block of
     * executeBindings.
     */
    public InverseBindingListener btvVipCountryNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMain.vipServerCountry
            //         is viewModel.pageMain.setVipServerCountry((String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvVipCountryName);
            // localize variables for thread safety
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;

            if ((viewModel) != (null)) {

                viewModelPageMain = viewModel.pageMain;

                if (viewModelPageMain != null) {
                    viewModelPageMain.setVipServerCountry(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Setter pattern for btvVipTip, read back only inside the 0x180 block of executeBindings.
     */
    public InverseBindingListener btvVipTipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMain.vipServerTip
            //         is viewModel.pageMain.setVipServerTip((String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvVipTip);
            // localize variables for thread safety
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;

            if ((viewModel) != (null)) {

                viewModelPageMain = viewModel.pageMain;

                if (viewModelPageMain != null) {
                    viewModelPageMain.setVipServerTip(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView4; a successful set reaches slot 5 and marks bit 0x20, rebinding
     * only mboundView4.
     */
    public InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text back into viewModel.pageMain.validServerNum
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.pageMain.validServerNum
            androidx.databinding.ObservableField<java.lang.String> viewModelPageMainValidServerNum = null;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageMain != null
            boolean viewModelPageMainJavaLangObjectNull = false;

            // If any link of viewModel.pageMain.validServerNum is null the edit is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPageMain = viewModel.pageMain;

                viewModelPageMainJavaLangObjectNull = (viewModelPageMain) != (null);
                if (viewModelPageMainJavaLangObjectNull) {

                    viewModelPageMainValidServerNum = viewModelPageMain.getValidServerNum();

                    if (viewModelPageMainValidServerNum != null) {
                        viewModelPageMainValidServerNum.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    /**
     * Setter pattern for tvCancel; cancelTxt has no observer here, so it is read back only with
     * bit 0x80 or 0x100.
     */
    public InverseBindingListener tvCancelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMain.cancelTxt
            //         is viewModel.pageMain.setCancelTxt((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCancel);
            // localize variables for thread safety
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;

            if ((viewModel) != (null)) {

                viewModelPageMain = viewModel.pageMain;

                if (viewModelPageMain != null) {
                    viewModelPageMain.setCancelTxt(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Setter pattern for tvStatues, read back only with bit 0x80 or 0x100 like the other plain
     * pageMain properties.
     */
    public InverseBindingListener tvStatuesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageMain.connTxt
            //         is viewModel.pageMain.setConnTxt((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvStatues);
            // localize variables for thread safety
            // viewModel
            free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
            // viewModel.pageMain
            free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;

            if ((viewModel) != (null)) {

                viewModelPageMain = viewModel.pageMain;

                if (viewModelPageMain != null) {
                    viewModelPageMain.setConnTxt(((java.lang.String) (text)));
                }
            }
        }
    };
    // Multiple Variable IDs Setters
    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.MainViewModel ViewModel) {
        // The field is assigned before the flag is set so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        // Bit 0x80 is part of every mask in executeBindings except the 0x100 listener block, so a
        // new model refreshes all model-driven text and re-registers every observed field, while
        // listeners and watchers stay as installed.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // 3 is the same variable id setVariable accepts, so callbacks added to this binding hear
        // that the view model changed.
        notifyPropertyChanged(3);
        // Only schedules executeBindings; the views still show the old model until that pass runs.
        super.requestRebind();
    }

    /**
     * The included bindings keep their own lifecycle owner, so it is passed on to both after this
     * binding takes it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBar.setLifecycleOwner(lifecycleOwner);
        includeBar2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Entry used on inflation: mapBindings walks root, fills a 71-slot array with views and
     * included bindings using sIncludes and sViewsWithIds, and the private constructor unpacks it.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must match the view type at that slot in the layout, or a ClassCastException
     * is thrown during inflation.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots, 0 to 6, that updateRegistration and
        // onFieldChange use; a larger slot would not fit.
        super(bindingComponent, root, 7
            , (com.tencent.qgame.animplayer.AnimView) bindings[41]
            , (com.km.commonuilibs.views.BgConstraintLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (com.km.commonuilibs.views.BearTextView) bindings[25]
            , (com.km.commonuilibs.views.BearTextView) bindings[26]
            , (com.km.commonuilibs.views.BearTextView) bindings[27]
            , (com.km.commonuilibs.views.BearTextView) bindings[28]
            , (com.km.commonuilibs.views.BearTextView) bindings[31]
            , (com.km.commonuilibs.views.BearTextView) bindings[32]
            , (com.km.commonuilibs.views.BearTextView) bindings[33]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            , (com.km.commonuilibs.views.BearTextView) bindings[53]
            , (com.km.commonuilibs.views.BearTextView) bindings[21]
            , (com.km.commonuilibs.views.BearTextView) bindings[20]
            , (com.km.commonuilibs.views.BearTextView) bindings[29]
            , (com.km.commonuilibs.views.BearTextView) bindings[30]
            , (com.km.commonuilibs.views.BearTextView) bindings[49]
            , (com.km.commonuilibs.views.BearTextView) bindings[14]
            , (com.km.commonuilibs.views.BearTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (com.km.commonuilibs.views.VisibleChangeLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.km.commonuilibs.views.CircularProgressView) bindings[44]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[34]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarIconsBinding) bindings[35]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[36]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[43]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[37]
            , (com.km.commonuilibs.views.BearTextView) bindings[6]
            , (com.km.commonuilibs.views.BearTextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (com.km.commonuilibs.views.BearTextView) bindings[56]
            , (com.km.commonuilibs.views.BearTextView) bindings[7]
            , (com.km.commonuilibs.views.BearTextView) bindings[2]
            , (com.km.commonuilibs.views.BearTextView) bindings[67]
            , (android.view.View) bindings[60]
            );
        // Bound views get their tags set to null once the bindings array holds them.
        this.bgClLayout.setTag(null);
        this.bgClickCover.setTag(null);
        this.btvConnCountryName.setTag(null);
        this.btvConnLimit.setTag(null);
        this.btvDelay.setTag(null);
        this.btvDelayValue.setTag(null);
        this.btvDownload.setTag(null);
        this.btvDownloadValue.setTag(null);
        this.btvFailMsg.setTag(null);
        this.btvFastConnTip.setTag(null);
        this.btvFreeCountryName.setTag(null);
        this.btvFreeTip.setTag(null);
        this.btvUpload.setTag(null);
        this.btvUploadValue.setTag(null);
        this.btvVipCountryName.setTag(null);
        this.btvVipTip.setTag(null);
        this.freeBgClickCover.setTag(null);
        // Links the include bars to this binding as contained children.
        setContainedBinding(this.includeBar);
        setContainedBinding(this.includeBar2);
        this.ivConnCountryIcon2.setTag(null);
        this.ivConnRightArrow.setTag(null);
        this.ivFreeArrow.setTag(null);
        this.ivFreeCheck.setTag(null);
        this.ivFreeIcon.setTag(null);
        this.ivVipArrow.setTag(null);
        this.ivVipCheck.setTag(null);
        this.ivVipIcon.setTag(null);
        this.linearLayout2.setTag(null);
        this.llBar2Layout.setTag(null);
        // The three views without ids are cast here because the parent class has no fields for
        // them.
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (com.km.commonuilibs.views.BearTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.sivEarthClickCover.setTag(null);
        this.tvCancel.setTag(null);
        this.tvStatues.setTag(null);
        this.tvTip.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 5);
        // Each listener carries its source id, which _internalCallbackOnClick switches on; they
        // are built before invalidateAll so the first full rebind can attach them.
        mCallback15 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 15);
        mCallback13 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 13);
        mCallback11 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 11);
        mCallback1 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 1);
        mCallback3 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 3);
        mCallback2 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 2);
        mCallback8 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 8);
        mCallback6 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 6);
        mCallback16 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 16);
        mCallback4 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 4);
        mCallback10 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 10);
        mCallback14 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 14);
        mCallback12 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 12);
        mCallback9 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 9);
        mCallback7 = new free.vpn.x.secure.master.vpn.generated.callback.OnClickListener(this, 7);
        // Sets bit 0x100 and schedules the first pass, which installs every listener and text
        // watcher and fills all text.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set; this replaces it rather than ORing, since 0x100 alone
     * already selects every block in executeBindings because each mask contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The include bars are invalidated too; their own passes run at the end of executeBindings
        // through executeBindingsOn.
        includeBar.invalidateAll();
        includeBar2.invalidateAll();
        // Schedules the pass; views change only when it runs.
        requestRebind();
    }

    /**
     * True if this binding or either include bar has unapplied changes; the own flags are read
     * under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the own flags, so a pending include bar alone still reports true.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        if (includeBar2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 3, the view model, and returns false for any other id without
     * changing anything; an object of the wrong type passed with id 3 makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Receives change events by registration slot: slots 0 and 2 to 5 are the ObservableFields
     * registered in executeBindings, and slots 1 and 6 are the two include bar bindings. A true
     * result means a bit was set, and the base class then requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is viewModel.pageMain.connTip, registered inside the 0x181 block.
            case 0 :
                return onChangeViewModelPageMainConnTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 1 is includeBar; its bit 0x2 is tested by no block in executeBindings, which
            // binds the include through executeBindingsOn regardless.
            case 1 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarIconsBinding) object, fieldId);
            // Slot 2 is viewModel.pageConnect.downloadValue, registered inside the 0x184 block.
            case 2 :
                return onChangeViewModelPageConnectDownloadValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 3 is viewModel.pageConnect.uploadValue, registered inside the 0x188 block.
            case 3 :
                return onChangeViewModelPageConnectUploadValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 4 is viewModel.pageConnect.delayValue, registered inside the 0x190 block.
            case 4 :
                return onChangeViewModelPageConnectDelayValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 5 is viewModel.pageMain.validServerNum, registered inside the 0x1a0 block.
            case 5 :
                return onChangeViewModelPageMainValidServerNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 6 is includeBar2, with bit 0x40.
            case 6 :
                return onChangeIncludeBar2((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested.
        return false;
    }
    /**
     * ObservableField.set reports field id 0, so a new connTip value sets bit 0x1; any other id
     * returns false.
     */
    private boolean onChangeViewModelPageMainConnTip(androidx.databinding.ObservableField<java.lang.String> ViewModelPageMainConnTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 from the icons title bar sets bit 0x2 and asks for a rebind.
     */
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarIconsBinding IncludeBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new downloadValue sets bit 0x4, which selects the 0x184 read and the btvDownloadValue
     * write.
     */
    private boolean onChangeViewModelPageConnectDownloadValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPageConnectDownloadValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new uploadValue sets bit 0x8, which selects the 0x188 read and the btvUploadValue write.
     */
    private boolean onChangeViewModelPageConnectUploadValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPageConnectUploadValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new delayValue sets bit 0x10, which selects the 0x190 read and the btvDelayValue write.
     */
    private boolean onChangeViewModelPageConnectDelayValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPageConnectDelayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new validServerNum sets bit 0x20, which selects the pageMain read under 0x1a1 and then the
     * 0x1a0 read and mboundView4 write.
     */
    private boolean onChangeViewModelPageMainValidServerNum(androidx.databinding.ObservableField<java.lang.String> ViewModelPageMainValidServerNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 from the texts title bar sets bit 0x40 and asks for a rebind.
     */
    private boolean onChangeIncludeBar2(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases: it reads model values for the set bits into locals,
     * then writes them into views under the same masks, and finally runs both include bars.
     * Example: after uploadValue changes, dirtyFlags is 0x8; 0x1bd and 0x19c match, pageConnect is
     * read, 0x188 matches, so only uploadValue is re-registered and read, and only btvUploadValue
     * is written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change raised while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null; when the view model or a page is null the views are set to
        // null text rather than keeping stale values.
        java.lang.String viewModelPageMainConnTipGet = null;
        free.vpn.x.secure.master.vpn.models.pages.PageMainConnect viewModelPageConnect = null;
        java.lang.String viewModelPageConnectDownloadValueGet = null;
        free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageMainValidServerNum = null;
        java.lang.String viewModelPageConnectCountry = null;
        java.lang.String viewModelPageMainVipServerCountry = null;
        java.lang.String viewModelPageConnectUploadTitle = null;
        free.vpn.x.secure.master.vpn.models.pages.PageMain viewModelPageMain = null;
        java.lang.String viewModelPageMainVipServerTip = null;
        java.lang.String viewModelPageConnectDownloadTitle = null;
        android.text.SpannableString viewModelPageMainUnConnectSpan = null;
        android.text.SpannableString viewModelPageConnectNotVipConnFailTipSpan = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageMainConnTip = null;
        java.lang.String viewModelPageConnectDelayTitle = null;
        java.lang.String viewModelPageConnectUploadValueGet = null;
        java.lang.String viewModelPageConnectDelayValueGet = null;
        java.lang.String viewModelPageMainConnTxt = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectUploadValue = null;
        java.lang.String viewModelPageMainValidServerNumGet = null;
        java.lang.String viewModelPageMainCancelTxt = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectDownloadValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageConnectDelayValue = null;
        java.lang.String viewModelPageConnectCurrentLimitSpeed = null;
        java.lang.String viewModelPageMainFreeServerTip = null;
        java.lang.String viewModelPageMainFreeServerCountry = null;

        // 0x1bd combines every bit except the two include bars, 0x2 and 0x40; a change that only
        // comes from an include bar skips all model reads.
        if ((dirtyFlags & 0x1bdL) != 0) {


            // 0x1a1 is full rebind, view model, validServerNum or connTip, the cases that need
            // pageMain; pageMain itself is a plain field and is not observed, so replacing it is
            // noticed only through setViewModel or invalidateAll.
            if ((dirtyFlags & 0x1a1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageMain
                        viewModelPageMain = viewModel.pageMain;
                    }


                // 0x181 means connTip changed or the whole model must be reread.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModelPageMain != null) {
                            // read viewModel.pageMain.connTip
                            viewModelPageMainConnTip = viewModelPageMain.getConnTip();
                        }
                        // Re-registering in slot 0 moves the observer to whatever ObservableField
                        // pageMain now returns; passing null removes any earlier observer in that
                        // slot, so an old field no longer triggers rebinds.
                        updateRegistration(0, viewModelPageMainConnTip);


                        if (viewModelPageMainConnTip != null) {
                            // read viewModel.pageMain.connTip.get()
                            viewModelPageMainConnTipGet = viewModelPageMainConnTip.get();
                        }
                }
                // 0x180 only: these properties are read through plain getters with no observer, so
                // they refresh only when the view model is set or everything is invalidated.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModelPageMain != null) {
                            // read viewModel.pageMain.vipServerCountry
                            viewModelPageMainVipServerCountry = viewModelPageMain.getVipServerCountry();
                            // read viewModel.pageMain.freeServerTip
                            viewModelPageMainFreeServerTip = viewModelPageMain.getFreeServerTip();
                            // read viewModel.pageMain.freeServerCountry
                            viewModelPageMainFreeServerCountry = viewModelPageMain.getFreeServerCountry();
                            // read viewModel.pageMain.vipServerTip
                            viewModelPageMainVipServerTip = viewModelPageMain.getVipServerTip();
                            // read viewModel.pageMain.unConnectSpan
                            viewModelPageMainUnConnectSpan = viewModelPageMain.getUnConnectSpan();
                            // read viewModel.pageMain.connTxt
                            viewModelPageMainConnTxt = viewModelPageMain.getConnTxt();
                            // read viewModel.pageMain.cancelTxt
                            viewModelPageMainCancelTxt = viewModelPageMain.getCancelTxt();
                        }
                }
                // 0x1a0 means validServerNum changed or the whole model must be reread.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModelPageMain != null) {
                            // read viewModel.pageMain.validServerNum
                            viewModelPageMainValidServerNum = viewModelPageMain.getValidServerNum();
                        }
                        // Slot 5 follows the current validServerNum field, the same way slot 0
                        // follows connTip.
                        updateRegistration(5, viewModelPageMainValidServerNum);


                        if (viewModelPageMainValidServerNum != null) {
                            // read viewModel.pageMain.validServerNum.get()
                            viewModelPageMainValidServerNumGet = viewModelPageMainValidServerNum.get();
                        }
                }
            }
            // 0x19c is full rebind, view model, delayValue, uploadValue or downloadValue, the
            // cases that need pageConnect.
            if ((dirtyFlags & 0x19cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageConnect
                        viewModelPageConnect = viewModel.pageConnect;
                    }


                // Same 0x180 rule for the plain pageConnect getters, including the span used by
                // btvFailMsg.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModelPageConnect != null) {
                            // read viewModel.pageConnect.country
                            viewModelPageConnectCountry = viewModelPageConnect.getCountry();
                            // read viewModel.pageConnect.downloadTitle
                            viewModelPageConnectDownloadTitle = viewModelPageConnect.getDownloadTitle();
                            // read viewModel.pageConnect.notVipConnFailTipSpan
                            viewModelPageConnectNotVipConnFailTipSpan = viewModelPageConnect.getNotVipConnFailTipSpan();
                            // read viewModel.pageConnect.delayTitle
                            viewModelPageConnectDelayTitle = viewModelPageConnect.getDelayTitle();
                            // read viewModel.pageConnect.uploadTitle
                            viewModelPageConnectUploadTitle = viewModelPageConnect.getUploadTitle();
                            // read viewModel.pageConnect.currentLimitSpeed
                            viewModelPageConnectCurrentLimitSpeed = viewModelPageConnect.getCurrentLimitSpeed();
                        }
                }
                // 0x184 means downloadValue changed or the whole model must be reread.
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModelPageConnect != null) {
                            // read viewModel.pageConnect.downloadValue
                            viewModelPageConnectDownloadValue = viewModelPageConnect.getDownloadValue();
                        }
                        // Slot 2 follows the current downloadValue field; a null field unregisters
                        // it.
                        updateRegistration(2, viewModelPageConnectDownloadValue);


                        if (viewModelPageConnectDownloadValue != null) {
                            // read viewModel.pageConnect.downloadValue.get()
                            viewModelPageConnectDownloadValueGet = viewModelPageConnectDownloadValue.get();
                        }
                }
                // 0x188 means uploadValue changed or the whole model must be reread.
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModelPageConnect != null) {
                            // read viewModel.pageConnect.uploadValue
                            viewModelPageConnectUploadValue = viewModelPageConnect.getUploadValue();
                        }
                        // Slot 3 follows the current uploadValue field.
                        updateRegistration(3, viewModelPageConnectUploadValue);


                        if (viewModelPageConnectUploadValue != null) {
                            // read viewModel.pageConnect.uploadValue.get()
                            viewModelPageConnectUploadValueGet = viewModelPageConnectUploadValue.get();
                        }
                }
                // 0x190 means delayValue changed or the whole model must be reread.
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModelPageConnect != null) {
                            // read viewModel.pageConnect.delayValue
                            viewModelPageConnectDelayValue = viewModelPageConnect.getDelayValue();
                        }
                        // Slot 4 follows the current delayValue field.
                        updateRegistration(4, viewModelPageConnectDelayValue);


                        if (viewModelPageConnectDelayValue != null) {
                            // read viewModel.pageConnect.delayValue.get()
                            viewModelPageConnectDelayValueGet = viewModelPageConnectDelayValue.get();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // This block runs only on a full rebind, so click listeners and text watchers are
            // installed once after invalidateAll and are not replaced when the view model changes;
            // the listeners read mViewModel at click time, so they still reach the new model.
            this.bgClickCover.setOnClickListener(mCallback4);
            // Only the after-change listener is given; the three other hooks are null, and
            // btvDelayValueandroidTextAttrChanged copies the new text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvDelayValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvDelayValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvDownloadValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvDownloadValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvFastConnTip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvFastConnTipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvFreeCountryName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvFreeCountryNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvFreeTip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvFreeTipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvUploadValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvUploadValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvVipCountryName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvVipCountryNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvVipTip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvVipTipandroidTextAttrChanged);
            // The free-server side: freeBgClickCover, ivFreeCheck and ivFreeIcon call
            // setVipServer(false), while ivFreeArrow asks for onClick(3).
            this.freeBgClickCover.setOnClickListener(mCallback9);
            this.ivConnCountryIcon2.setOnClickListener(mCallback14);
            this.ivConnRightArrow.setOnClickListener(mCallback15);
            this.ivFreeArrow.setOnClickListener(mCallback12);
            this.ivFreeCheck.setOnClickListener(mCallback10);
            this.ivFreeIcon.setOnClickListener(mCallback11);
            // The VIP side: ivVipCheck, ivVipIcon and linearLayout2 call setVipServer(true), while
            // ivVipArrow asks for onClick(5).
            this.ivVipArrow.setOnClickListener(mCallback7);
            this.ivVipCheck.setOnClickListener(mCallback5);
            this.ivVipIcon.setOnClickListener(mCallback6);
            this.linearLayout2.setOnClickListener(mCallback8);
            this.mboundView19.setOnClickListener(mCallback13);
            this.mboundView24.setOnClickListener(mCallback16);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.sivEarthClickCover.setOnClickListener(mCallback1);
            // tvCancel gets both a click listener and a text watcher, so clicks call onClick(2)
            // and text edits go to setCancelTxt.
            this.tvCancel.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCancel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCancelandroidTextAttrChanged);
            // tvStatues likewise pairs a click to onClick(2) with a watcher that writes into
            // setConnTxt.
            this.tvStatues.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvStatues, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvStatuesandroidTextAttrChanged);
        }
        // Writes the plain values read under 0x180; with a null view model all thirteen views get
        // null text.
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvConnCountryName, viewModelPageConnectCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvConnLimit, viewModelPageConnectCurrentLimitSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDelay, viewModelPageConnectDelayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDownload, viewModelPageConnectDownloadTitle);
            // btvFailMsg and tvTip receive SpannableString values, so their styling comes from the
            // model, not the layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvFailMsg, viewModelPageConnectNotVipConnFailTipSpan);
            // Writing these views fires their text watchers, which send the same text straight
            // back to the model setters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvFreeCountryName, viewModelPageMainFreeServerCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvFreeTip, viewModelPageMainFreeServerTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvUpload, viewModelPageConnectUploadTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvVipCountryName, viewModelPageMainVipServerCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvVipTip, viewModelPageMainVipServerTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, viewModelPageMainCancelTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatues, viewModelPageMainConnTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelPageMainUnConnectSpan);
        }
        // The value fields are written under their own masks so a single observed change touches
        // one view only.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDelayValue, viewModelPageConnectDelayValueGet);
        }
        // Runs when bit 0x4, 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDownloadValue, viewModelPageConnectDownloadValueGet);
        }
        // Runs when bit 0x1, 0x80 or 0x100 is set; its watcher then writes the same text back into
        // connTip.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvFastConnTip, viewModelPageMainConnTipGet);
        }
        // Runs when bit 0x8, 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvUploadValue, viewModelPageConnectUploadValueGet);
        }
        // Runs when bit 0x20, 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPageMainValidServerNumGet);
        }
        // The include bars bind last, after this layout's own views, and only if they have pending
        // changes of their own.
        executeBindingsOn(includeBar);
        executeBindingsOn(includeBar2);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        free.vpn.x.secure.master.vpn.vms.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids 4, 5, 6 and 8 call setVipServer(true); 9, 10, 11 and 13 call
        // setVipServer(false); 1, 2 and 3 call onClick(2); 12, 14 and 16 call onClick(3); 7 calls
        // onClick(5) and 15 calls onClick(6). A click while no view model is set does nothing.
        switch(sourceId) {
            // From bgClickCover.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(true)
                    viewModel.setVipServer(true);
                }
                break;
            }
            // From freeBgClickCover.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(false)
                    viewModel.setVipServer(false);
                }
                break;
            }
            // From ivConnCountryIcon2; same action as ivFreeArrow and mboundView24.
            case 14: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(3)
                    viewModel.onClick(3);
                }
                break;
            }
            // From ivVipArrow, the only source that passes 5.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(5)
                    viewModel.onClick(5);
                }
                break;
            }
            // From ivConnRightArrow, the only source that passes 6.
            case 15: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(6)
                    viewModel.onClick(6);
                }
                break;
            }
            // From sivEarthClickCover; same action as tvCancel and tvStatues.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(2)
                    viewModel.onClick(2);
                }
                break;
            }
            // From ivFreeArrow.
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(3)
                    viewModel.onClick(3);
                }
                break;
            }
            // From linearLayout2.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(true)
                    viewModel.setVipServer(true);
                }
                break;
            }
            // From ivVipIcon.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(true)
                    viewModel.setVipServer(true);
                }
                break;
            }
            // From mboundView24.
            case 16: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(3)
                    viewModel.onClick(3);
                }
                break;
            }
            // From ivVipCheck.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(true)
                    viewModel.setVipServer(true);
                }
                break;
            }
            // From ivFreeCheck.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(false)
                    viewModel.setVipServer(false);
                }
                break;
            }
            // From tvCancel.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(2)
                    viewModel.onClick(2);
                }
                break;
            }
            // From mboundView19.
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(false)
                    viewModel.setVipServer(false);
                }
                break;
            }
            // From tvStatues.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onClick(2)
                    viewModel.onClick(2);
                }
                break;
            }
            // From ivFreeIcon.
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVipServer(false)
                    viewModel.setVipServer(false);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageMain.connTip
        flag 1 (0x2L): includeBar
        flag 2 (0x4L): viewModel.pageConnect.downloadValue
        flag 3 (0x8L): viewModel.pageConnect.uploadValue
        flag 4 (0x10L): viewModel.pageConnect.delayValue
        flag 5 (0x20L): viewModel.pageMain.validServerNum
        flag 6 (0x40L): includeBar2
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): full rebind
    flag mapping end*/
}
