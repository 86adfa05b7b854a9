/*
 * Binds the email-us screen's views to an EmailUsViewModel. The constructor looks up each layout
 * view once into a bindings array, then executeBindings copies the strings of
 * viewModel.pageEmailUs into labels, hints and the submit button. The shared long mDirtyFlags
 * records what changed: setViewModel, invalidateAll and the observable callbacks set bits under a
 * lock, and executeBindings takes and clears them before choosing which views to update. The
 * subject edit text is bound both ways: subjectHint.get() is shown in it, and the inverse listener
 * writes typed text back with subjectHint.set. The included title bar binding is kept in step
 * through invalidation, lifecycle owner and rebinding calls.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.LimitEditText;

public class ActivityEmailUsBindingImpl extends ActivityEmailUsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 12 slots. Slot 10 holds the title bar binding included inside the
        // view at slot 1, and slot 11 holds the loading image found by its id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar_texts"},
            new int[] {10},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_loading, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView9;

    public ActivityEmailUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the 12-slot array that the
        // private constructor casts, so the indices here, in the static block and in those casts
        // must all agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEmailUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching onFieldChange cases 0
        // (subjectHint) and 1 (includeBar). The view arguments must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (BearTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (LimitEditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (BearTextView) bindings[2]
            , (BearTextView) bindings[6]
            , (BearTextView) bindings[4]
            );
        this.btSubmit.setTag(null);
        this.clBar.setTag(null);
        this.etEmailAddress.setTag(null);
        this.etIssue.setTag(null);
        this.etSubject.setTag(null);
        setContainedBinding(this.includeBar);
        ((BgConstraintLayout) bindings[0]).setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEmailAddress.setTag(null);
        this.tvIssue.setTag(null);
        this.tvSubject.setTag(null);
        setRootTag(root);
        // Field initializers, including the inverse listener and the all-ones flag value, have
        // already run by this point; invalidateAll replaces the flags with 0x8 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone is enough, because both the 0xd and 0xc
                // checks in executeBindings include it, so one full pass re-reads every string and
                // also attaches the text watcher.
                mDirtyFlags = 0x8L;
        }
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any own bit is set or the included title bar has unbound changes
        // of its own.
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
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.EmailUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.EmailUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told that variable id 3 changed before the rebind is
        // queued. Bit 0x4 lies in both the 0xd and 0xc masks, so a new view model refreshes all
        // page strings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the subjectHint observable registered in executeBindings and 1 is
        // includeBar. A true result means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageEmailUsSubjectHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageEmailUsSubjectHint(androidx.databinding.ObservableField<java.lang.String> ViewModelPageEmailUsSubjectHint, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsBinding IncludeBar, int fieldId) {
        // Bit 0x2 matches none of the masks in executeBindings, so a title bar change only makes
        // hasPendingBindings true and leads to executeBindingsOn(includeBar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included title bar observing with the same lifecycle owner as this
        // binding.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed in one locked step, so a change that arrives while views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageEmailUsSubmit = null;
        java.lang.String pageEmailUsSubject = null;
        free.vpn.x.secure.master.vpn.vms.EmailUsViewModel viewModel = mViewModel;
        java.lang.String pageEmailUsTip = null;
        java.lang.String pageEmailUsIssueHint = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageEmailUsSubjectHint = null;
        java.lang.String pageEmailUsIssueTitle = null;
        java.lang.String pageEmailUsEmailHint = null;
        java.lang.String pageEmailUsEmailAddress = null;
        free.vpn.x.secure.master.vpn.models.pages.PageEmailUs pageEmailUs = null;
        java.lang.String viewModelPageEmailUsSubjectHintGet = null;

        // Mask 0xd covers subjectHint (0x1), viewModel (0x4) and full invalidation (0x8). For
        // example, after setViewModel the flags are 0x4, and 0x4 & 0xd = 0x4, so the chain is
        // read. Each null link in viewModel.pageEmailUs.subjectHint leaves the value null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageEmailUs
                    pageEmailUs = viewModel.pageEmailUs;
                }


                if (pageEmailUs != null) {
                    // read viewModel.pageEmailUs.subjectHint
                    viewModelPageEmailUsSubjectHint = pageEmailUs.getSubjectHint();
                }

            // Re-points local field 0 at the current subjectHint observable, or at nothing when it
            // is null, so later set calls on it reach onFieldChange.
            updateRegistration(0, viewModelPageEmailUsSubjectHint);


                if (viewModelPageEmailUsSubjectHint != null) {
                    // read viewModel.pageEmailUs.subjectHint.get()
                    viewModelPageEmailUsSubjectHintGet = viewModelPageEmailUsSubjectHint.get();
                }
        }
        // Mask 0xc omits 0x1, so a change to subjectHint alone (flags 0x1) skips these plain
        // String reads. pageEmailUs is reused from the block above, which always runs when this
        // one does because 0xc lies inside 0xd.
        if ((dirtyFlags & 0xcL) != 0) {



                if (pageEmailUs != null) {
                    // read viewModel.pageEmailUs.submit
                    pageEmailUsSubmit = pageEmailUs.getSubmit();
                    // read viewModel.pageEmailUs.subject
                    pageEmailUsSubject = pageEmailUs.getSubject();
                    // read viewModel.pageEmailUs.issueHint
                    pageEmailUsIssueHint = pageEmailUs.getIssueHint();
                    // read viewModel.pageEmailUs.tip
                    pageEmailUsTip = pageEmailUs.getTip();
                    // read viewModel.pageEmailUs.issueTitle
                    pageEmailUsIssueTitle = pageEmailUs.getIssueTitle();
                    // read viewModel.pageEmailUs.emailHint
                    pageEmailUsEmailHint = pageEmailUs.getEmailHint();
                    // read viewModel.pageEmailUs.emailAddress
                    pageEmailUsEmailAddress = pageEmailUs.getEmailAddress();
                }
        }
        // Only the subject's ObservableField is watched. The other strings here are plain values,
        // so later edits to them reach the screen only through setViewModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btSubmit, pageEmailUsSubmit);
            this.etEmailAddress.setHint(pageEmailUsEmailHint);
            this.etIssue.setHint(pageEmailUsIssueHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, pageEmailUsTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailAddress, pageEmailUsEmailAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssue, pageEmailUsIssueTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubject, pageEmailUsSubject);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The subject edit text receives subjectHint.get() as its text, while the email and
            // issue fields get their strings as hints above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSubject, viewModelPageEmailUsSubjectHintGet);
        }
        // The watcher that feeds typed text back is attached only on full invalidation (0x8), not
        // on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSubject, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSubjectandroidTextAttrChanged);
        }
        executeBindingsOn(includeBar);
    }

    /**
     * Runs when the subject edit text changes: it reads the text and writes it into
     * viewModel.pageEmailUs.subjectHint. If the view model, pageEmailUs or subjectHint is null,
     * the edit is dropped. The set call reaches onFieldChange case 0, which marks 0x1 and
     * schedules a rebind of the subject text.
     */
    public androidx.databinding.InverseBindingListener etSubjectandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pageEmailUs.subjectHint.get()
            //         is viewModel.pageEmailUs.subjectHint.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSubject);
            // viewModel.pageEmailUs != null
            boolean viewModelPageEmailUsJavaLangObjectNull = false;
            // viewModel
            free.vpn.x.secure.master.vpn.vms.EmailUsViewModel viewModel = mViewModel;
            // viewModel.pageEmailUs.subjectHint != null
            boolean viewModelPageEmailUsSubjectHintJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pageEmailUs
            free.vpn.x.secure.master.vpn.models.pages.PageEmailUs viewModelPageEmailUs = null;
            // viewModel.pageEmailUs.subjectHint
            androidx.databinding.ObservableField<java.lang.String> viewModelPageEmailUsSubjectHint = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPageEmailUs = viewModel.pageEmailUs;

                viewModelPageEmailUsJavaLangObjectNull = (viewModelPageEmailUs) != (null);
                if (viewModelPageEmailUsJavaLangObjectNull) {




                    viewModelPageEmailUsSubjectHint = viewModelPageEmailUs.getSubjectHint();

                    viewModelPageEmailUsSubjectHintJavaLangObjectNull = (viewModelPageEmailUsSubjectHint) != (null);
                    if (viewModelPageEmailUsSubjectHintJavaLangObjectNull) {




                        viewModelPageEmailUsSubjectHint.set(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageEmailUs.subjectHint
        flag 1 (0x2L): includeBar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
