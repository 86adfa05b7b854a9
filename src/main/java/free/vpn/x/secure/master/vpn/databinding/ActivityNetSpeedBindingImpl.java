/*
 * Binds a NetSpeedViewModel's netSpeed page data to ten text views and an included title bar, and
 * pushes text edits from those views back into that data. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the view groups whose bits are set. Bits 0x1, 0x2 and
 * 0x4 follow the delay, download and upload ObservableFields, 0x8 the included binding, 0x10 the
 * view model and 0x20 a full invalidate. The InverseBindingListener fields are attached as text
 * watchers on a full rebind and copy each view's text back into the matching page property.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import free.vpn.x.secure.master.vpn.BR;
import free.vpn.x.secure.master.vpn.R;

public class ActivityNetSpeedBindingImpl extends ActivityNetSpeedBinding  {

    /**
     * Tells mapBindings that the root layout in slot 0 includes include_title_bar_texts, and that
     * its binding object goes into slot 11 of the 14-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, so mapBindings can still place them.
     * R.id.layout goes to slot 12 and the favorite toggle to slot 13, from where the constructor
     * passes them to the base class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {11},
            new int[] {R.layout.include_title_bar_texts});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout, 12);
        sViewsWithIds.put(R.id.iv_favorite_toggle, 13);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x20.
     * Every read and write of it happens inside synchronized(this), so setters on one thread and
     * executeBindings on another never lose a bit.
     */
    public long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and fills a 14-entry array by slot: 0 is the root, 1 to
     * 10 are the text views, 11 is the include and 12 to 13 are the id-only views. The private
     * constructor then hands those slots to the base class.
     */
    public ActivityNetSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNetSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots, matching onFieldChange cases 0 to
        // 3. The casts fix which array slot becomes which field, for example slot 2 becomes
        // btvCountry and slot 1 becomes btvLocation, so reordering them silently swaps the texts.
        super(bindingComponent, root, 4
            , (com.km.commonuilibs.views.BearTextView) bindings[2]
            , (com.km.commonuilibs.views.BearTextView) bindings[6]
            , (com.km.commonuilibs.views.BearTextView) bindings[5]
            , (com.km.commonuilibs.views.BearTextView) bindings[10]
            , (com.km.commonuilibs.views.BearTextView) bindings[9]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            , (com.km.commonuilibs.views.BearTextView) bindings[4]
            , (com.km.commonuilibs.views.BearTextView) bindings[8]
            , (com.km.commonuilibs.views.BearTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[11]
            , (android.widget.ImageView) bindings[13]
            );
        // Resets the tags that the layout used to mark bound views for mapBindings, because they
        // have no use once the views are mapped.
        this.btvCountry.setTag(null);
        this.btvDelay.setTag(null);
        this.btvDelayValue.setTag(null);
        this.btvDownload.setTag(null);
        this.btvDownloadValue.setTag(null);
        this.btvIp.setTag(null);
        this.btvLocation.setTag(null);
        this.btvSpeed.setTag(null);
        this.btvUpload.setTag(null);
        this.btvUploadValue.setTag(null);
        // Makes the included title bar binding report to this binding as its container, so its
        // rebind requests are served by this binding's pass, which runs executeBindingsOn at the
        // end.
        setContainedBinding(this.includeTopBar);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind by setting bit 0x20.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20. Every mask in executeBindings includes that bit, so the next pass
     * refreshes all texts and reattaches the text watchers. The included bar is invalidated as
     * well, before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeTopBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set here or when the included title bar has its
     * own pending work. The flags are read under the same lock that executeBindings uses to clear
     * them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 3, which is the view model, and returns false for any other id so
     * the caller knows the variable does not belong to this layout. A value that is not a
     * NetSpeedViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and marks bit 0x10, so the next pass rereads the titles and all three
     * value fields. It then notifies observers of property 3 and schedules a rebind. A null model
     * is accepted, and the next pass then passes null to every bound text.
     */
    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Dispatches by registration slot: slots 0 to 2 are the delay, download and upload
     * ObservableFields, and slot 3 is the included bar. It returns true only when a dirty bit was
     * set, which is what lets the base class schedule a rebind. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetSpeedDelayValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNetSpeedDownloadValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNetSpeedUploadValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIncludeTopBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change sets bit 0x1. That is the BR._all id that ObservableField reports
     * when set stores a new value; any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelNetSpeedDelayValue(androidx.databinding.ObservableField<java.lang.String> ViewModelNetSpeedDelayValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule for the download field and sets bit 0x2.
     */
    private boolean onChangeViewModelNetSpeedDownloadValue(androidx.databinding.ObservableField<java.lang.String> ViewModelNetSpeedDownloadValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule for the upload field and sets bit 0x4.
     */
    private boolean onChangeViewModelNetSpeedUploadValue(androidx.databinding.ObservableField<java.lang.String> ViewModelNetSpeedUploadValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for a whole-object change of the included binding. None of the masks in
     * executeBindings tests that bit on its own, and the included binding is executed at the end
     * of every pass.
     */
    private boolean onChangeIncludeTopBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeTopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags to a local and zeroes them inside the lock, so bits set by another thread
     * while views are being updated survive for the next pass. Example: after only delayValue
     * changes, the flags are 0x1. Since 0x1 & 0x37 is nonzero, netSpeed is read. Since 0x1 & 0x30
     * is zero, the titles are skipped. 0x1 & 0x31 refreshes the delay text, and the download and
     * upload blocks are skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNetSpeedUploadTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNetSpeedUploadValue = null;
        java.lang.String viewModelNetSpeedUploadValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNetSpeedDelayValue = null;
        java.lang.String viewModelNetSpeedDelayValueGet = null;
        java.lang.String viewModelNetSpeedDownloadTitle = null;
        java.lang.String viewModelNetSpeedSpeedTitle = null;
        // mViewModel is read once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNetSpeedDownloadValue = null;
        java.lang.String viewModelNetSpeedDownloadValueGet = null;
        java.lang.String viewModelNetSpeedDelayTitle = null;
        free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
        java.lang.String viewModelNetSpeedLocationTitle = null;
        java.lang.String viewModelNetSpeedIpAddress = null;
        java.lang.String viewModelNetSpeedCountry = null;

        // Mask 0x37 covers every bit that needs netSpeed: the three value fields, a new model and
        // a full invalidate. A pass with only bit 0x8 set skips it.
        if ((dirtyFlags & 0x37L) != 0) {

                if (viewModel != null) {
                    // read viewModel.netSpeed
                    viewModelNetSpeed = viewModel.netSpeed;
                }

            // The title strings, the IP address and the country come from plain getters and are
            // not observed. They are therefore reread only when the model is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                // read viewModel.netSpeed.uploadTitle
                if (viewModelNetSpeed != null) {
                    viewModelNetSpeedUploadTitle = viewModelNetSpeed.getUploadTitle();
                    viewModelNetSpeedDownloadTitle = viewModelNetSpeed.getDownloadTitle();
                    viewModelNetSpeedSpeedTitle = viewModelNetSpeed.getSpeedTitle();
                    viewModelNetSpeedLocationTitle = viewModelNetSpeed.getLocationTitle();
                    viewModelNetSpeedIpAddress = viewModelNetSpeed.getIpAddress();
                    viewModelNetSpeedDelayTitle = viewModelNetSpeed.getDelayTitle();
                    viewModelNetSpeedCountry = viewModelNetSpeed.getCountry();
                }
            }
        }
        // The delay value is reread when its own field changes, when a new model arrives or on a
        // full invalidate.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModelNetSpeed != null) {
                    // read viewModel.netSpeed.delayValue
                    viewModelNetSpeedDelayValue = viewModelNetSpeed.getDelayValue();
                }
                // Moves the observer in slot 0 onto the delay field now held by netSpeed, so a
                // replaced netSpeed object's field is watched instead of the old one. A later
                // change to it then comes back through onFieldChange case 0.
                updateRegistration(0, viewModelNetSpeedDelayValue);
                // When the field is missing, the delay text stays null.
                if (viewModelNetSpeedDelayValue != null) {
                    viewModelNetSpeedDelayValueGet = viewModelNetSpeedDelayValue.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModelNetSpeed != null) {
                    // read viewModel.netSpeed.downloadValue
                    viewModelNetSpeedDownloadValue = viewModelNetSpeed.getDownloadValue();
                }
                // Re-registers slot 1 on the current download field in the same way, so its
                // changes come back as case 1.
                updateRegistration(1, viewModelNetSpeedDownloadValue);
                if (viewModelNetSpeedDownloadValue != null) {
                    viewModelNetSpeedDownloadValueGet = viewModelNetSpeedDownloadValue.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelNetSpeed != null) {
                    // read viewModel.netSpeed.uploadValue
                    viewModelNetSpeedUploadValue = viewModelNetSpeed.getUploadValue();
                }
                // Re-registers slot 2 on the current upload field in the same way, so its changes
                // come back as case 2.
                updateRegistration(2, viewModelNetSpeedUploadValue);
                if (viewModelNetSpeedUploadValue != null) {
                    viewModelNetSpeedUploadValueGet = viewModelNetSpeedUploadValue.get();
                }
        }
        // Applies the seven non-observable strings together. When the model or its netSpeed is
        // null, all seven views receive null.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvCountry, viewModelNetSpeedCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDelay, viewModelNetSpeedDelayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDownload, viewModelNetSpeedDownloadTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvIp, viewModelNetSpeedIpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvLocation, viewModelNetSpeedLocationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvSpeed, viewModelNetSpeedSpeedTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvUpload, viewModelNetSpeedUploadTitle);
        }
        // Bit 0x20 is set only by invalidateAll, so the watchers are attached on the first bind
        // and on later full invalidates, not on each value change. The last argument is the
        // listener field that copies the view's text back into the model.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvCountry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvCountryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvDelayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvDelayValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvDelayValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvDownload, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvDownloadandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvDownloadValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvDownloadValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvIp, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvIpandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvLocationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvSpeed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvSpeedandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvUpload, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvUploadandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btvUploadValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btvUploadValueandroidTextAttrChanged);
        }
        // Each value text is applied under the same mask that reread it, so a view changes only
        // when its own field, the model or everything changed.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDelayValue, viewModelNetSpeedDelayValueGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvDownloadValue, viewModelNetSpeedDownloadValueGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvUploadValue, viewModelNetSpeedUploadValueGet);
        }
        // Runs the included title bar's pending bindings in the same pass, after this layout's own
        // views.
        executeBindingsOn(includeTopBar);
    }

    /**
     * Passes the owner down to the included bar, so both layouts observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTopBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copies btvCountry's current text into netSpeed through setCountry. When the model or its
     * netSpeed is null, the text is dropped. mViewModel is read once into a local, so the null
     * check and the write use the same object.
     */
    public InverseBindingListener btvCountryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvCountry)
            java.lang.String btvCountryJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvCountry = null;



            btvCountryJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvCountry = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvCountry);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            // viewModelNetSpeed and the checked copy hold the same field read twice, so this check
            // also guards the call made through the other copy.
            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setCountry(java.lang.String)
                ((viewModelNetSpeed)).setCountry(((java.lang.String) (btvCountryJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvCountry)));
            }
        }
    };
    /**
     * Applies the same pattern to btvDelay, whose text goes into setDelayTitle. A null model or
     * netSpeed drops it.
     */
    public InverseBindingListener btvDelayandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvDelay)
            java.lang.String btvDelayJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelay = null;



            btvDelayJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelay = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvDelay);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setDelayTitle(java.lang.String)
                ((viewModelNetSpeed)).setDelayTitle(((java.lang.String) (btvDelayJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelay)));
            }
        }
    };
    /**
     * For the observable delay value, writes the text into netSpeed's ObservableField with set.
     * That notifies the observer registered in slot 0, which sets bit 0x1, and the next pass
     * writes the text back to the view. There TextViewBindingAdapter.setText leaves text whose
     * contents have not changed alone.
     */
    public InverseBindingListener btvDelayValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModel.netSpeed.delayValue != null
            boolean viewModelNetSpeedDelayValueJavaLangObjectNull = false;
            //         is viewModel.netSpeed.delayValue
            androidx.databinding.ObservableField<java.lang.String> viewModelNetSpeedDelayValueJavaLangObjectNullviewModelNetSpeedDelayValue = null;
            //         is TextViewBindingAdapter.getTextString(btvDelayValue)
            java.lang.String btvDelayValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelayValue = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;



            btvDelayValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelayValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvDelayValue);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
                viewModelNetSpeed = viewModelToBe.netSpeed;
            }


            // Both netSpeed and its delay field must be non-null before the write happens;
            // otherwise the typed text is dropped.
            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {



                viewModelNetSpeedDelayValueJavaLangObjectNullviewModelNetSpeedDelayValue = (viewModelNetSpeed).getDelayValue();

                    // viewModel.netSpeed.delayValue != null
                    viewModelNetSpeedDelayValueJavaLangObjectNull = (viewModelNetSpeedDelayValueJavaLangObjectNullviewModelNetSpeedDelayValue) != (null);
                    if (viewModelNetSpeedDelayValueJavaLangObjectNull) {




                        // viewModel.netSpeed.delayValue.set(btvDelayValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelayValue)
                        ((viewModelNetSpeedDelayValueJavaLangObjectNullviewModelNetSpeedDelayValue)).set(((java.lang.String) (btvDelayValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDelayValue)));
                    }
            }
        }
    };
    /**
     * Applies the same pattern to btvDownload, whose text goes into setDownloadTitle. A null model
     * or netSpeed drops it.
     */
    public InverseBindingListener btvDownloadandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvDownload)
            java.lang.String btvDownloadJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownload = null;



            btvDownloadJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownload = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvDownload);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setDownloadTitle(java.lang.String)
                ((viewModelNetSpeed)).setDownloadTitle(((java.lang.String) (btvDownloadJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownload)));
            }
        }
    };
    /**
     * Works like the delay value listener, but for downloadValue, whose observer sits in slot 1
     * and whose change sets bit 0x2.
     */
    public InverseBindingListener btvDownloadValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModel.netSpeed.downloadValue != null
            boolean viewModelNetSpeedDownloadValueJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed.downloadValue
            androidx.databinding.ObservableField<java.lang.String> viewModelNetSpeedDownloadValueJavaLangObjectNullviewModelNetSpeedDownloadValue = null;
            //         is TextViewBindingAdapter.getTextString(btvDownloadValue)
            java.lang.String btvDownloadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownloadValue = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;



            btvDownloadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownloadValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvDownloadValue);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
                viewModelNetSpeed = viewModelToBe.netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {



                viewModelNetSpeedDownloadValueJavaLangObjectNullviewModelNetSpeedDownloadValue = (viewModelNetSpeed).getDownloadValue();

                    // viewModel.netSpeed.downloadValue != null
                    viewModelNetSpeedDownloadValueJavaLangObjectNull = (viewModelNetSpeedDownloadValueJavaLangObjectNullviewModelNetSpeedDownloadValue) != (null);
                    if (viewModelNetSpeedDownloadValueJavaLangObjectNull) {




                        // viewModel.netSpeed.downloadValue.set(btvDownloadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownloadValue)
                        ((viewModelNetSpeedDownloadValueJavaLangObjectNullviewModelNetSpeedDownloadValue)).set(((java.lang.String) (btvDownloadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvDownloadValue)));
                    }
            }
        }
    };
    /**
     * Applies the same pattern to btvIp, whose text goes into setIpAddress. A null model or
     * netSpeed drops it.
     */
    public InverseBindingListener btvIpandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvIp)
            java.lang.String btvIpJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvIp = null;



            btvIpJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvIp = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvIp);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setIpAddress(java.lang.String)
                ((viewModelNetSpeed)).setIpAddress(((java.lang.String) (btvIpJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvIp)));
            }
        }
    };
    /**
     * Applies the same pattern to btvLocation, whose text goes into setLocationTitle. A null model
     * or netSpeed drops it.
     */
    public InverseBindingListener btvLocationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvLocation)
            java.lang.String btvLocationJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvLocation = null;



            btvLocationJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvLocation = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvLocation);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setLocationTitle(java.lang.String)
                ((viewModelNetSpeed)).setLocationTitle(((java.lang.String) (btvLocationJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvLocation)));
            }
        }
    };
    /**
     * Applies the same pattern to btvSpeed, whose text goes into setSpeedTitle. A null model or
     * netSpeed drops it.
     */
    public InverseBindingListener btvSpeedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvSpeed)
            java.lang.String btvSpeedJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvSpeed = null;



            btvSpeedJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvSpeed = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvSpeed);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setSpeedTitle(java.lang.String)
                ((viewModelNetSpeed)).setSpeedTitle(((java.lang.String) (btvSpeedJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvSpeed)));
            }
        }
    };
    /**
     * Applies the same pattern to btvUpload, whose text goes into setUploadTitle. A null model or
     * netSpeed drops it.
     */
    public InverseBindingListener btvUploadandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModelNetSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;
            //         is TextViewBindingAdapter.getTextString(btvUpload)
            java.lang.String btvUploadJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUpload = null;



            btvUploadJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUpload = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvUpload);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeed = viewModelToBe.netSpeed;

                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {
                // viewModel.netSpeed.setUploadTitle(java.lang.String)
                ((viewModelNetSpeed)).setUploadTitle(((java.lang.String) (btvUploadJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUpload)));
            }
        }
    };
    /**
     * Works like the delay value listener, but for uploadValue, whose observer sits in slot 2 and
     * whose change sets bit 0x4. A null model, netSpeed or field drops the text.
     */
    public InverseBindingListener btvUploadValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe
            free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel viewModelToBe = mViewModel;
            //         is viewModel != null
            boolean viewModelNetSpeedJavaLangObjectNull = false;
            //         is viewModel.netSpeed.uploadValue != null
            boolean viewModelNetSpeedUploadValueJavaLangObjectNull = false;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeed = null;
            //         is viewModel.netSpeed.uploadValue
            androidx.databinding.ObservableField<java.lang.String> viewModelNetSpeedUploadValueJavaLangObjectNullviewModelNetSpeedUploadValue = null;
            //         is TextViewBindingAdapter.getTextString(btvUploadValue)
            java.lang.String btvUploadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUploadValue = null;
            //         is viewModel.netSpeed
            free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = null;



            btvUploadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUploadValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btvUploadValue);
            viewModelNetSpeedJavaLangObjectNull = (viewModelToBe) != (null);
            if (viewModelNetSpeedJavaLangObjectNull) {



                viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed = (viewModelToBe).netSpeed;
                viewModelNetSpeed = viewModelToBe.netSpeed;
            }


            if ((viewModelNetSpeedJavaLangObjectNullviewModelNetSpeed) != (null)) {



                viewModelNetSpeedUploadValueJavaLangObjectNullviewModelNetSpeedUploadValue = (viewModelNetSpeed).getUploadValue();

                    // viewModel.netSpeed.uploadValue != null
                    viewModelNetSpeedUploadValueJavaLangObjectNull = (viewModelNetSpeedUploadValueJavaLangObjectNullviewModelNetSpeedUploadValue) != (null);
                    if (viewModelNetSpeedUploadValueJavaLangObjectNull) {




                        // viewModel.netSpeed.uploadValue.set(btvUploadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUploadValue)
                        ((viewModelNetSpeedUploadValueJavaLangObjectNullviewModelNetSpeedUploadValue)).set(((java.lang.String) (btvUploadValueJavaLangObjectNullTextViewBindingAdapterGetTextStringBtvUploadValue)));
                    }
            }
        }
    };

}
