/*
 * Binds the help and support screen's views to a HelpSupportViewModel through androidx data
 * binding. Static tables place each view and the included title bar in a 27-slot array. The
 * constructors fill that array and hand the views to the parent binding, and executeBindings
 * copies strings from the view model's pageHelp into nine text views. Setters and change callbacks
 * only raise bits in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits under the object's lock. The included title bar binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityHelpSupportBindingLdrtlImpl extends ActivityHelpSupportBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, and the title bar is included into it at slot 10; the array
        // needs 27 entries to hold slots 0 through 26.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar_texts_color1"},
            new int[] {10},
            new int[] {R.layout.include_title_bar_texts_color1});
        // Views that have an id but no binding expression take slots 11–26, while slots 1–9 are
        // the text views that receive values in executeBindings.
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

    public ActivityHelpSupportBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 27 views in slot order, which the
        // private constructor then casts and passes on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityHelpSupportBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and the included title bar is local field
        // 0, which is how onFieldChange routes its changes. The casts follow the parent
        // constructor's parameter order, not slot order.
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
            , (com.km.commonuilibs.views.BearTextView) bindings[2]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            , (com.km.commonuilibs.views.BearTextView) bindings[5]
            , (com.km.commonuilibs.views.BearTextView) bindings[7]
            , (com.km.commonuilibs.views.BearTextView) bindings[9]
            , (com.km.commonuilibs.views.BearTextView) bindings[8]
            , (com.km.commonuilibs.views.BearTextView) bindings[6]
            , (com.km.commonuilibs.views.BearTextView) bindings[4]
            );
        // Makes this binding the include's container, so a rebind requested by the title bar is
        // routed through this binding.
        setContainedBinding(this.includeBar);
        ((com.km.commonuilibs.views.BgConstraintLayout) bindings[0]).setTag(null);
        this.tvContactUs.setTag(null);
        this.tvEmailTitle.setTag(null);
        this.tvFaq.setTag(null);
        // The FAQ rows get fixed string tags "1" to "5" in place of their binding tags:
        // cant-connect 1, slow 2, Netflix 3, payment 4, others 5. Each row then carries a distinct
        // value that code can read back from the view.
        this.tvFaqCantConn.setTag("1");
        this.tvFaqNetflix.setTag("3");
        this.tvFaqOthers.setTag("5");
        this.tvFaqPayment.setTag("4");
        this.tvFaqSlow.setTag("2");
        this.tvFaqTip.setTag(null);
        // Stores this binding on the root view; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any earlier bits with the invalidateAll bit 0x4, which executeBindings treats
        // like a view model change.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its views are rebound in the same pass.
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits under the same lock the setters use, then defers to the include's
        // pending state.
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

    /**
     * Id 3 routes to setViewModel and returns true; any other id is ignored and returns false. A
     * non-HelpSupportViewModel value for id 3 throws ClassCastException.
     */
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

    /**
     * Stores the model, marks bit 0x2, notifies observers of property 3 and schedules a rebind; no
     * text view changes until executeBindings runs.
     */
    @Override
    public void setViewModel(@Nullable free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel ViewModel) {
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
                return onChangeIncludeBar((free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsColor1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties notification (field id 0) marks 0x1 and returns true to request a
     * rebind. That bit lies outside the 0x6 mask, so it reruns the include's bindings but not this
     * screen's texts.
     */
    private boolean onChangeIncludeBar(free.vpn.x.secure.master.vpn.databinding.IncludeTitleBarTextsColor1Binding IncludeBar, int fieldId) {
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
        // Copying and clearing inside the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvContactUsTitle = null;
        java.lang.String tvFaqSlowtv = null;
        java.lang.String tvEmailUsTitle = null;
        java.lang.String tvFaqTiptv = null;
        java.lang.String tvFaqCantConntv = null;
        free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel viewModel = mViewModel;
        java.lang.String tvFaqNetflixtv = null;
        java.lang.String tvFaqQuestiontv = null;
        java.lang.String tvFaqOtherstv = null;
        java.lang.String tvFaqPaymenttv = null;
        free.vpn.x.secure.master.vpn.models.pages.PageHelp viewModelPageHelp = null;

        // 0x6 joins the view model bit 0x2 and the invalidateAll bit 0x4. After construction the
        // flags are 0x4, and 0x4 & 0x6 = 4, so the texts are read. A title-bar-only change leaves
        // 0x1, and 0x1 & 0x6 = 0 skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageHelp
                    viewModelPageHelp = viewModel.pageHelp;
                }


                // pageHelp is read as a plain field and not observed, so edits to it show only
                // after setViewModel or invalidateAll. A null viewModel or pageHelp leaves all
                // nine strings null, and null is what the views receive.
                if (viewModelPageHelp != null) {
                    // read viewModel.pageHelp.faqSlowSpeed
                    tvFaqSlowtv = viewModelPageHelp.getFaqSlowSpeed();
                    // read viewModel.pageHelp.faqCantConn
                    tvFaqCantConntv = viewModelPageHelp.getFaqCantConn();
                    // read viewModel.pageHelp.faq
                    tvFaqQuestiontv = viewModelPageHelp.getFaq();
                    // read viewModel.pageHelp.emailUs
                    tvEmailUsTitle = viewModelPageHelp.getEmailUs();
                    // read viewModel.pageHelp.contactsUs
                    tvContactUsTitle = viewModelPageHelp.getContactsUs();
                    // read viewModel.pageHelp.faqTip
                    tvFaqTiptv = viewModelPageHelp.getFaqTip();
                    // read viewModel.pageHelp.faqOthers
                    tvFaqOtherstv = viewModelPageHelp.getFaqOthers();
                    // read viewModel.pageHelp.faqPayment
                    tvFaqPaymenttv = viewModelPageHelp.getFaqPayment();
                    // read viewModel.pageHelp.faqNetflix
                    tvFaqNetflixtv = viewModelPageHelp.getFaqNetflix();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContactUs, tvContactUsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailTitle, tvEmailUsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaq, tvFaqQuestiontv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqCantConn, tvFaqCantConntv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqNetflix, tvFaqNetflixtv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqOthers, tvFaqOtherstv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqPayment, tvFaqPaymenttv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqSlow, tvFaqSlowtv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaqTip, tvFaqTiptv);
        }
        // Called on every pass, whether or not this screen's texts changed.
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
