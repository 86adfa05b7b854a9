/*
 * Holds typed references to the seven views of its layout (the root, an ImageView, a BearTextView
 * title, an inner ConstraintLayout, two TextViews and an SVGAImageView) and binds no data to them.
 * The public constructor has mapBindings walk the root once into a seven-slot array, and the
 * private constructor casts each slot into the superclass fields. After that, mDirtyFlags only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.km.commonuilibs.views.BearTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class IncludeAdsVideoEnd2BindingImpl extends IncludeAdsVideoEnd2Binding {

    /**
     * Slot 0 of the bindings array is the root, which is found without an id, so these indices
     * start at 1 and must match the casts in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // layout view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_logo, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_download, 3);
        sViewsWithIds.put(R.id.tv_anim_bg, 4);
        sViewsWithIds.put(R.id.siv_download, 5);
        sViewsWithIds.put(R.id.tv_subtitle_2, 6);
    }

    public IncludeAdsVideoEnd2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, the root plus the six ids listed; null means the layout has no
        // included sub-layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private IncludeAdsVideoEnd2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is bound; if a cast here disagrees
        // with sViewsWithIds, for instance slot 5 not being an SVGAImageView, construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (SVGAImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (BearTextView) bindings[2]
            );
        // Clears the tag on the root so that setRootTag can attach this binding to it.
        this.clLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
