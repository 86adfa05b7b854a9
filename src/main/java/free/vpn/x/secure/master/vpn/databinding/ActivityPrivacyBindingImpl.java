/*
 * Fills the privacy screen's text views from a PagePrivacy object and forwards taps on the
 * continue button to that object. setPage stores the page, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock and rereads every page string when either bit is set. It attaches the click listener only
 * on a full invalidate. That listener calls back into _internalCallbackOnClick, which hands the
 * click to the page.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.vpn.x.secure.master.vpn.R;
import free.vpn.x.secure.master.vpn.generated.callback.OnClickListener;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding implements free.vpn.x.secure.master.vpn.generated.callback.OnClickListener.Listener {

    /**
     * toolBar in slot 9 and cb_privacy in slot 10 have ids but no expressions, so the constructor
     * only passes them to the base class and leaves their tags alone.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 9);
        sViewsWithIds.put(R.id.cb_privacy, 10);
    }
    // views
    @NonNull
    public final com.km.commonuilibs.views.BearTextView mboundView4;
    /**
     * Created once in the constructor with id 1 and attached to btvContinue on a full rebind. That
     * id comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback25;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * mapBindings fills 11 slots: 0 is the root, 1 to 8 are views with expressions, and 9 to 10
     * are the id-only views.
     */
    public ActivityPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are registered, because the layout reads only plain getters of the
        // page; this is why onFieldChange never has work.
        super(bindingComponent, root, 0
            , (com.km.commonuilibs.views.BearTextView) bindings[1]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            , (com.km.commonuilibs.views.BearTextView) bindings[7]
            , (com.km.commonuilibs.views.BearTextView) bindings[6]
            , (com.km.commonuilibs.views.BearTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.km.commonuilibs.views.BearTextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.bearTextView.setTag(null);
        this.btvAppName.setTag(null);
        this.btvContinue.setTag(null);
        this.btvPolicy.setTag(null);
        this.btvTy.setTag(null);
        this.content.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slot 4 has an expression but no id, so the view is kept here rather than in the base
        // class.
        this.mboundView4 = (com.km.commonuilibs.views.BearTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvPrivacy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which both masks in executeBindings include, so the next pass rereads all
     * texts and reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2, the page, is accepted; other ids return false, and a value of any other type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPage((free.vpn.x.secure.master.vpn.models.pages.PagePrivacy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null page is allowed, and the next pass then passes null for each plain page text. Bit 0x1
     * refreshes the texts without touching the click listener.
     */
    @Override
    public void setPage(@Nullable free.vpn.x.secure.master.vpn.models.pages.PagePrivacy Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always returns false, since nothing is registered for observation.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageAppName = null;
        java.lang.String pageTy = null;
        java.lang.String pagePrivacyTitle = null;
        android.text.SpannableString pageSpannableStr = null;
        free.vpn.x.secure.master.vpn.models.pages.PagePrivacy page = mPage;
        java.lang.String pageDot = null;
        java.lang.String AppName = null;
        android.text.SpannableStringBuilder pageTapPrivacy = null;
        java.lang.String pageContent = null;
        java.lang.String pageButNext = null;

        // Either bit needs every string reread, because none of them is observable.
        if ((dirtyFlags & 0x3L) != 0) {



                if (page != null) {
                    // read page.appName
                    pageAppName = page.getAppName();
                    // read page.privacyTitle
                    pagePrivacyTitle = page.getPrivacyTitle();
                    // read page.dot
                    pageDot = page.getDot();
                    // read page.butNext
                    pageButNext = page.getButNext();
                    // read page.tapPrivacy
                    pageTapPrivacy = page.getTapPrivacy();
                    // read page.ty
                    pageTy = page.getTy();
                    // read page.content
                    pageContent = page.getContent();
                    // read page.spannableStr
                    pageSpannableStr = page.getSpannableStr();
                }


                // read (" ") + (page.appName)
                AppName = " " + pageAppName;
        }
        // Example: an app name of Demo shows as " Demo" in btvAppName, the leading space coming
        // from the concatenation above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bearTextView, pagePrivacyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvAppName, AppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvContinue, pageButNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvPolicy, pageSpannableStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btvTy, pageTy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, pageContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, pageDot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivacy, pageTapPrivacy);
        }
        // The click listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btvContinue.setOnClickListener(mCallback25);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page
        free.vpn.x.secure.master.vpn.models.pages.PagePrivacy page = mPage;
        // page != null
        boolean pageJavaLangObjectNull = false;



        // sourceId and the clicked view are ignored, so any click that arrives while a page is set
        // calls page.onClick(3). A tap before a page is set does nothing. mPage is read once into
        // a local, so the check and the call use the same object.
        pageJavaLangObjectNull = (page) != (null);
        if (pageJavaLangObjectNull) {

            page.onClick(3);
        }

    }
}
