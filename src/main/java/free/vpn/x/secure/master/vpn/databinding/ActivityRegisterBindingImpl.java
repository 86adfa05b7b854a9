/*
 * Connects a RegisterViewModel to the register screen. The constructor resolves sixteen view slots
 * from the inflated root through mapBindings, hands them to the base class and calls
 * invalidateAll. setViewModel, invalidateAll and the title bar's change callback record changes as
 * bits in mDirtyFlags. executeBindings then snapshots and clears those bits, reads the strings of
 * viewModel.pageRegister, and writes hints and texts. The included title bar binding gets the same
 * invalidation, lifecycle owner and execution pass as this one, so both refresh together.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Slot 0, the root, contains the title bar layout, whose binding lands in slot 11; the size of
     * 16 matches the slot count passed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no bound expression to slots 10 and 12 to 15, so mapBindings can
     * still place them in the array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {11},
            new int[] {R.layout.include_title_bar_texts});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_bar_container, 10);
        sViewsWithIds.put(R.id.v_email_line, 12);
        sViewsWithIds.put(R.id.v_password_line, 13);
        sViewsWithIds.put(R.id.v_password_confirm_line, 14);
        sViewsWithIds.put(R.id.iv_loading, 15);
    }
    /**
     * Bit 0x1 marks a title bar change, 0x2 a new view model and 0x4 a full invalidation. Starting
     * at -1 leaves every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object array indexed by slot, which
        // the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, which is used for the
        // included title bar binding.
        super(bindingComponent, root, 1
            , (com.km.commonuilibs.views.LimitEditText) bindings[2]
            , (com.km.commonuilibs.views.LimitEditText) bindings[4]
            , (com.km.commonuilibs.views.LimitEditText) bindings[6]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (com.km.commonuilibs.views.BearTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.km.commonuilibs.views.BearTextView) bindings[8]
            , (com.km.commonuilibs.views.BearTextView) bindings[9]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            );
        // Clearing tags removes the markers mapBindings used to find the bound views, leaving each
        // view's tag free for other code.
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.etPasswordConfirm.setTag(null);
        // Registers the title bar binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.includeBar);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        this.tvCreate.setTag(null);
        this.tvEmailTip.setTag(null);
        this.tvPasswordTip.setTag(null);
        this.tvPolicyTerms.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding, so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first bind, so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: pending bits are replaced by 0x4, which passes the
                // 0x6 mask in executeBindings and so recomputes every text.
                mDirtyFlags = 0x4L;
        }
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first and then the title bar's, so a pending change
            // in either returns true.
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
        // Only id 3 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type for id 3 fails at the cast.
        boolean variableSet = true;
        // 3 is the viewModel variable id
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.RegisterViewModel ViewModel) {
        // Stores the model, sets bit 0x2, notifies observers of property 3 and schedules a rebind;
        // the views change only when executeBindings later runs.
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
        // Passes the owner on, so data observed by the title bar follows the same lifecycle.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot; any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            // Only a whole-object change sets bit 0x1; specific property ids return false, since
            // executeBindings reads nothing from the title bar.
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
        synchronized(this) {
            // Taking the snapshot and resetting under the lock means a change made while the views
            // update is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageRegisterEmail = null;
        java.lang.String pageRegisterPassword = null;
        java.lang.String pageRegisterTip = null;
        java.lang.String pageRegisterEmailTip = null;
        java.lang.String pageRegisterCreateTitle = null;
        free.vpn.x.secure.master.vpn.vms.RegisterViewModel viewModel = mViewModel;
        java.lang.String pageRegisterConfirmPassword = null;
        java.lang.String pageRegisterCreate = null;
        android.text.SpannableString pageRegisterSignInSpannableStr = null;
        free.vpn.x.secure.master.vpn.models.pages.PageRegister pageRegister = null;
        android.text.SpannableString pageRegisterSpannableStr = null;

        // Example: after setViewModel alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
        // texts are read. After only a title bar change the flags are 0x1, 0x1 & 0x6 is 0, and
        // both blocks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // read viewModel.pageRegister
                pageRegister = (viewModel != null) ? viewModel.pageRegister : null;


                if (pageRegister != null) {
                    // read pageRegister.email
                    pageRegisterEmail = pageRegister.getEmail();
                    // read pageRegister.password
                    pageRegisterPassword = pageRegister.getPassword();
                    // read pageRegister.passwordTip
                    pageRegisterTip = pageRegister.getPasswordTip();
                    // read pageRegister.emailTip
                    pageRegisterEmailTip = pageRegister.getEmailTip();
                    // read pageRegister.createTitle
                    pageRegisterCreateTitle = pageRegister.getCreateTitle();
                    // read pageRegister.confirmPassword
                    pageRegisterConfirmPassword = pageRegister.getConfirmPassword();
                    // read pageRegister.create
                    pageRegisterCreate = pageRegister.getCreate();
                    // read pageRegister.signInSpannableStr
                    pageRegisterSignInSpannableStr = pageRegister.getSignInSpannableStr();
                    // read pageRegister.spannableStr
                    pageRegisterSpannableStr = pageRegister.getSpannableStr();
                }
        }
        // Uses the same mask as the read above, so the views are written only when the strings
        // were just read; otherwise the null locals would wipe the current texts.
        if ((dirtyFlags & 0x6L) != 0) {

            this.etEmail.setHint(pageRegisterEmail);
            this.etPassword.setHint(pageRegisterPassword);
            this.etPasswordConfirm.setHint(pageRegisterConfirmPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreate, pageRegisterCreate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailTip, pageRegisterEmailTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasswordTip, pageRegisterTip);
            // The spannable values keep their spans because setText takes a CharSequence.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPolicyTerms, pageRegisterSpannableStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignIn, pageRegisterSignInSpannableStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, pageRegisterCreateTitle);
        }
        // Runs whatever the flags are, so the title bar applies its own pending changes in the
        // same pass.
        executeBindingsOn(includeBar);
    }
}
