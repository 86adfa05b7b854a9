/*
 * Builds IncludeAdsVideoEnd1Binding from an inflated tree of nine slots: slot 0 is the root and
 * slots 1 to 8 come from the id table. There are no variables, includes or observed fields, so
 * binding only tracks whether a pass is pending. invalidateAll sets bit 0x1, hasPendingBindings
 * tests it and executeBindings clears it.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeAdsVideoEnd1BindingImpl extends IncludeAdsVideoEnd1Binding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The video cover is slot 1 and the subtitle slot 8; cl_download at slot 5 is the first
        // view passed to the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_cover, 1);
        sViewsWithIds.put(R.id.iv_app_logo, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.cl_download, 5);
        sViewsWithIds.put(R.id.tv_anim_bg, 6);
        sViewsWithIds.put(R.id.siv_download, 7);
        sViewsWithIds.put(R.id.tv_subtitle, 8);
    }

    public IncludeAdsVideoEnd1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots: the root plus the eight ids above, with no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private IncludeAdsVideoEnd1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Count 0 observed fields. The root from bindings[0] is passed as itemView and becomes
        // clLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.km.commonuilibs.views.BearTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.km.commonuilibs.views.BearTextView) bindings[3]
            );
        // Only the root's tag is cleared, and setRootTag then attaches this binding to it.
        this.clLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks that a pass is pending.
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
        // With nothing to evaluate, the pass only clears the flag, so hasPendingBindings returns
        // false afterwards.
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
