/*
 * Builds IncludeAdsImageEndBinding from an inflated tree of nine slots: slot 0 is the root and
 * slots 1 to 8 come from the id table. There are no variables, includes or observed fields, so the
 * binding only tracks whether a pass is pending. invalidateAll sets bit 0x1, hasPendingBindings
 * checks it and executeBindings clears it.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeAdsImageEndBindingImpl extends IncludeAdsImageEndBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order follows this table, not the constructor's parameters; for example,
        // cl_download is slot 4 yet is the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_logo, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.cl_download, 4);
        sViewsWithIds.put(R.id.tv_anim_bg, 5);
        sViewsWithIds.put(R.id.siv_download, 6);
        sViewsWithIds.put(R.id.tv_subtitle_2, 7);
        sViewsWithIds.put(R.id.tv_ads_title, 8);
    }

    public IncludeAdsImageEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots: the root plus the eight ids above; there is no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private IncludeAdsImageEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Count 0 observed fields. bindings[0], the root, is passed as itemView and becomes
        // clLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (com.km.commonuilibs.views.BearTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            , (com.km.commonuilibs.views.BearTextView) bindings[2]
            );
        // Only the root's tag is cleared before setRootTag attaches this binding to it.
        this.clLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single pending flag; nothing else is tracked.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so the pass just clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
