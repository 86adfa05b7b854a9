/*
 * Concrete binding for the ads layout: it resolves views from a mapped array, wires in three
 * included layout bindings as children and drives their rebinds. The static tables tell
 * mapBindings which slot each view or include fills. The private constructor casts those slots
 * into the base fields, then invalidates everything to schedule the first bind. Dirty state lives
 * in mDirtyFlags, guarded by synchronizing on this: include change callbacks set bits,
 * hasPendingBindings reads them along with the includes, and executeBindings clears them and hands
 * the work down to each include.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.BigView;
import com.opensource.svgaplayer.SVGAImageView;

import free.vpn.x.secure.master.vpn.vms.MultipleAdsViewModel;

public class ActivityMultipleAdsBindingImpl extends ActivityMultipleAdsBinding {

    /**
     * Describes the layouts included under slot 0: their tag names, the slots 1 to 3 their
     * bindings occupy in the mapped array, and their layout resources, all listed in the same
     * order.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count; it must equal the size passed to mapBindings and cover the
        // highest index used, 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_ads_video_end1", "include_ads_video_end2", "include_ads_image_end"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_ads_video_end1, R.layout.include_ads_video_end2, R.layout.include_ads_image_end});
        // Maps view ids to slots 4 to 19; the constructor reads those same indexes, so changing
        // one side alone casts the wrong view or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big_image, 4);
        sViewsWithIds.put(R.id.fl_video, 5);
        sViewsWithIds.put(R.id.iv_bg_2, 6);
        sViewsWithIds.put(R.id.v_bar, 7);
        sViewsWithIds.put(R.id.ll_time, 8);
        sViewsWithIds.put(R.id.tv_ad_tag, 9);
        sViewsWithIds.put(R.id.tv_ads_time, 10);
        sViewsWithIds.put(R.id.tv_skip, 11);
        sViewsWithIds.put(R.id.ll_video_type1_layout, 12);
        sViewsWithIds.put(R.id.iv_adv_logo, 13);
        sViewsWithIds.put(R.id.cl_download, 14);
        sViewsWithIds.put(R.id.tv_anim_bg, 15);
        sViewsWithIds.put(R.id.siv_download, 16);
        sViewsWithIds.put(R.id.tv_later_btn, 17);
        sViewsWithIds.put(R.id.cover_view, 18);
        sViewsWithIds.put(R.id.iv_close, 19);
    }

    public ActivityMultipleAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an Object[20], with views and include
        // bindings placed at the indexes set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMultipleAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per include, matching the ids 0 to 2
        // handled in onFieldChange; the indexes are read out of numeric order because they follow
        // the base constructor's parameter order, not the slot numbers.
        super(bindingComponent, root, 3
            , (BigView) bindings[4]
            , (BgConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[14]
            , (View) bindings[18]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[6]
            , (IncludeAdsImageEndBinding) bindings[3]
            , (IncludeAdsVideoEnd1Binding) bindings[1]
            , (IncludeAdsVideoEnd2Binding) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[12]
            , (SVGAImageView) bindings[16]
            , (BearTextView) bindings[9]
            , (BearTextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (BearTextView) bindings[11]
            , (LinearLayout) bindings[7]
            );
        // Clears the tag the mapping step relied on, so it is not left on the root container after
        // binding.
        this.clContainer.setTag(null);
        // Registers each include as a child of this binding, so its rebinds run through this
        // binding rather than on their own.
        setContainedBinding(this.includeImageEnd);
        setContainedBinding(this.includeVideoEnd1);
        setContainedBinding(this.includeVideoEnd2);
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Called last, so every field above is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is a bit outside the three include flags mapped at the end of the class, so
                // this binding reads as dirty even when no include changed; the includes are then
                // invalidated separately.
                mDirtyFlags = 0x10L;
        }
        includeVideoEnd1.invalidateAll();
        includeVideoEnd2.invalidateAll();
        includeImageEnd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeVideoEnd1.hasPendingBindings()) {
            return true;
        }
        if (includeVideoEnd2.hasPendingBindings()) {
            return true;
        }
        if (includeImageEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((MultipleAdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MultipleAdsViewModel ViewModel) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeVideoEnd1.setLifecycleOwner(lifecycleOwner);
        includeVideoEnd2.setLifecycleOwner(lifecycleOwner);
        includeImageEnd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeVideoEnd2(object, fieldId);
            case 1 :
                return onChangeIncludeImageEnd(object, fieldId);
            case 2 :
                return onChangeIncludeVideoEnd1(object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeVideoEnd2(Object object, int fieldId) {
        // Only field id 0 counts; any other id returns false and leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Sets bit 0x1 under the same lock the reads and the reset use, so concurrent
                // callbacks and executeBindings do not overwrite each other's changes.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeIncludeImageEnd(Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeIncludeVideoEnd1(Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the work starts, so a change that arrives while
        // the includes are rebinding sets a fresh bit and is picked up on the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own to evaluate; each include is handed to
        // executeBindingsOn in turn.
        executeBindingsOn(includeVideoEnd1);
        executeBindingsOn(includeVideoEnd2);
        executeBindingsOn(includeImageEnd);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeVideoEnd2
        flag 1 (0x2L): includeImageEnd
        flag 2 (0x4L): includeVideoEnd1
    flag mapping end*/
}
