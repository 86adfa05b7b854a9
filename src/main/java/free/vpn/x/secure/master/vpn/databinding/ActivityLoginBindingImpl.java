/*
 * Binds the login screen's views to a LoginViewModel through androidx data binding. Static tables
 * place the views and the included title bar in an 11-slot array, and the constructors fill it and
 * pass the views to ActivityLoginBinding. executeBindings writes hints and titles from the model's
 * pageLogin. Setters and the title bar's change callback only set bits in mDirtyFlags and request
 * a rebind, and executeBindings takes and clears those bits under the object's lock.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the title bar include lands in slot 7, while slots 1–5 hold the
        // edit and text views that executeBindings writes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts"},
            new int[] {7},
            new int[] {R.layout.include_title_bar_texts});
        // Views with ids but no expressions take slots 6, 8, 9 and 10; slot 6 is the view passed
        // as includeBarContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_bar_container, 6);
        sViewsWithIds.put(R.id.v_email_line, 8);
        sViewsWithIds.put(R.id.v_password_line, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included title bar, observed as local field 0.
        super(bindingComponent, root, 1
            , (com.km.commonuilibs.views.LimitEditText) bindings[2]
            , (com.km.commonuilibs.views.LimitEditText) bindings[3]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.km.commonuilibs.views.BearTextView) bindings[4]
            , (com.km.commonuilibs.views.BearTextView) bindings[5]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        // Makes this binding the title bar's container, so the include's rebind requests come
        // through here.
        setContainedBinding(this.includeBar);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        this.tvCreate.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x4 so the first pass writes all texts even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 goes to setViewModel; other ids return false, and a non-LoginViewModel value for id
        // 3 throws ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.LoginViewModel ViewModel) {
        // Marks bit 0x2 and schedules a rebind; the views change only on the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks 0x1 and returns true to request a rebind. That bit reruns the include
     * but not the login texts.
     */
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so bits set during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String signInTitle = null;
        android.text.SpannableString registerSpannableStr = null;
        java.lang.String etPasswordHint = null;
        free.vpn.x.secure.master.vpn.vms.LoginViewModel viewModel = mViewModel;
        java.lang.String etEmailHint = null;
        free.vpn.x.secure.master.vpn.models.pages.PageLogin viewModelPageLogin = null;

        // Mask 0x6 is viewModel 0x2 plus invalidateAll 0x4. Flags 0x2 give 0x2 & 0x6 = 2, so the
        // texts are read; flags 0x1 give 0, so they are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageLogin
                    viewModelPageLogin = viewModel.pageLogin;
                }


                // pageLogin is read as a plain field, not observed. With a null viewModel or
                // pageLogin, every hint and text is set to null.
                if (viewModelPageLogin != null) {
                    // read viewModel.pageLogin.email
                    etEmailHint = viewModelPageLogin.getEmail();
                    // read viewModel.pageLogin.signInTitle
                    signInTitle = viewModelPageLogin.getSignInTitle();
                    // read viewModel.pageLogin.registerSpannableStr
                    registerSpannableStr = viewModelPageLogin.getRegisterSpannableStr();
                    // read viewModel.pageLogin.password
                    etPasswordHint = viewModelPageLogin.getPassword();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Hints are set straight on the edit texts, while the register text goes through
            // setText as a CharSequence so its spans reach the view.
            this.etEmail.setHint(etEmailHint);
            this.etPassword.setHint(etPasswordHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreate, signInTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignIn, registerSpannableStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, signInTitle);
        }
        // Called on every pass, after this screen's own views.
        executeBindingsOn(includeBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
