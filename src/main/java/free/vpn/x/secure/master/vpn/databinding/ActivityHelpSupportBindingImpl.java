/*
 * Fills the help and support screen with text from HelpSupportViewModel.pageHelp. The constructor
 * maps 27 view slots once, and executeBindings copies nine strings into the FAQ and contact
 * labels. mDirtyFlags is shared between the setters, the title bar change callback and
 * executeBindings, which takes and clears it under a lock before deciding what to refresh. The
 * included title bar binding is invalidated, checked for pending work, given the lifecycle owner
 * and rebound along with this one.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

public class ActivityHelpSupportBindingImpl extends ActivityHelpSupportBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 27-slot array puts the included title bar at slot 10 inside the root at slot 0.
        // Slots 11 to 26 are views found by id, and slots 1 to 9 are the text views passed to the
        // superclass.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts_color1"},
            new int[] {10},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.include_title_bar_texts_color1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_help_main, 11);
        sViewsWithIds.put(R.id.rv_faq, 12);
        sViewsWithIds.put(R.id.cl_email, 13);
        sViewsWithIds.put(R.id.iv_arrow5, 14);
        sViewsWithIds.put(R.id.iv_arrow4, 15);
        sViewsWithIds.put(R.id.cl_faq_details, 16);
        sViewsWithIds.put(R.id.cl_faq_cant_conn, 17);
        sViewsWithIds.put(R.id.iv_arrow1, 18);
        sViewsWithIds.put(R.id.cl_faq_slow, 19);
        sViewsWithIds.put(R.id.iv_arrow7, 20);
        sViewsWithIds.put(R.id.cl_faq_netflix, 21);
        sViewsWithIds.put(R.id.iv_arrow2, 22);
        sViewsWithIds.put(R.id.cl_faq_payment, 23);
        sViewsWithIds.put(R.id.iv_arrow3, 24);
        sViewsWithIds.put(R.id.cl_faq_others, 25);
        sViewsWithIds.put(R.id.iv_arrow6, 26);
    }

    public ActivityHelpSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts in the private constructor must agree with this mapping; for example, rv_faq
        // is stored at slot 12 and cast as the RecyclerView argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityHelpSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single onFieldChange case, the included title bar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsColor1Binding) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (BearTextView) bindings[2]
            , (BearTextView) bindings[3]
            , (BearTextView) bindings[1]
            , (BearTextView) bindings[5]
            , (BearTextView) bindings[7]
            , (BearTextView) bindings[9]
            , (BearTextView) bindings[8]
            , (BearTextView) bindings[6]
            , (BearTextView) bindings[4]
            );
        setContainedBinding(this.includeBar);
        ((BgConstraintLayout) bindings[0]).setTag(null);
        this.tvContactUs.setTag(null);
        this.tvEmailTitle.setTag(null);
        this.tvFaq.setTag(null);
        // Unlike the other views, the five FAQ titles get string tags rather than null: can't
        // connect "1", slow "2", Netflix "3", payment "4", others "5". Anything reading getTag()
        // on them sees these values.
        this.tvFaqCantConn.setTag("1");
        this.tvFaqNetflix.setTag("3");
        this.tvFaqOthers.setTag("5");
        this.tvFaqPayment.setTag("4");
        this.tvFaqSlow.setTag("2");
        this.tvFaqTip.setTag(null);
        setRootTag(root);
        // By now field initializers have set mDirtyFlags to all ones; invalidateAll overwrites
        // that with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full pass, because the 0x6 mask in executeBindings
                // includes it.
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
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is inside the 0x6 mask, so after a new model is set, flags & 0x6 = 0x2 and all
        // nine strings are re-read. Observers of variable id 3 are told first.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar binding, is observed; any other id returns false and
        // requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsColor1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsColor1Binding IncludeBar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls outside the 0x6 mask. With flags 0x1, 0x1 & 0x6 = 0, so the
                    // labels are left alone and only executeBindingsOn(includeBar) does work.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title bar on the same lifecycle owner.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step lets a change that arrives mid-pass set a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageHelpContactsUs = null;
        java.lang.String pageHelpFaqTip = null;
        java.lang.String pageHelpFaqCantConn = null;
        java.lang.String pageHelpFaq = null;
        java.lang.String pageHelpFaqOthers = null;
        free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel viewModel = mViewModel;
        java.lang.String pageHelpEmailUs = null;
        java.lang.String pageHelpFaqSlowSpeed = null;
        java.lang.String pageHelpFaqPayment = null;
        java.lang.String pageHelpFaqNetflix = null;
        free.vpn.x.secure.master.vpn.models.pages.PageHelp pageHelp = null;

        // A null view model or pageHelp leaves every string null, and those nulls are still
        // written to the nine labels below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageHelp
                    pageHelp = viewModel.pageHelp;
                }


                // Nothing registers pageHelp or its strings, so values changed inside it later
                // reach the labels only after setViewModel or invalidateAll.
                if (pageHelp != null) {
                    // read viewModel.pageHelp.contactsUs
                    pageHelpContactsUs = pageHelp.getContactsUs();
                    // read viewModel.pageHelp.faqTip
                    pageHelpFaqTip = pageHelp.getFaqTip();
                    // read viewModel.pageHelp.faqCantConn
                    pageHelpFaqCantConn = pageHelp.getFaqCantConn();
                    // read viewModel.pageHelp.faq
                    pageHelpFaq = pageHelp.getFaq();
                    // read viewModel.pageHelp.faqOthers
                    pageHelpFaqOthers = pageHelp.getFaqOthers();
                    // read viewModel.pageHelp.emailUs
                    pageHelpEmailUs = pageHelp.getEmailUs();
                    // read viewModel.pageHelp.faqSlowSpeed
                    pageHelpFaqSlowSpeed = pageHelp.getFaqSlowSpeed();
                    // read viewModel.pageHelp.faqPayment
                    pageHelpFaqPayment = pageHelp.getFaqPayment();
                    // read viewModel.pageHelp.faqNetflix
                    pageHelpFaqNetflix = pageHelp.getFaqNetflix();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContactUs, pageHelpContactsUs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailTitle, pageHelpEmailUs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaq, pageHelpFaq);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqCantConn, pageHelpFaqCantConn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqNetflix, pageHelpFaqNetflix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqOthers, pageHelpFaqOthers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqPayment, pageHelpFaqPayment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqSlow, pageHelpFaqSlowSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqTip, pageHelpFaqTip);
        }
        // The title bar is bound last, on every pass, even when no bit of this binding's own mask
        // was set.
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
