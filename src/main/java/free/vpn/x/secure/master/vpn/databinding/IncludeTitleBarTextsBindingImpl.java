/*
 * Maps the title bar's back icon, two BearTextView titles and right icon into typed fields without
 * binding any data. mapBindings fills five slots (the root plus four ids), the private constructor
 * casts slots 1 to 4 into the superclass, and invalidateAll queues one pass whose executeBindings
 * only clears the dirty flag.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.R;

public class IncludeTitleBarTextsBindingImpl extends IncludeTitleBarTextsBinding {

    /**
     * Index order here differs from field order: slot 2 is btv_page_title, yet it is the first
     * view passed to the superclass, so any change must update both places together.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.btv_page_title, 2);
        sViewsWithIds.put(R.id.iv_right_icon, 3);
        sViewsWithIds.put(R.id.btv_page_title_left, 4);
    }

    public IncludeTitleBarTextsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length, which must be larger than the largest index above, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private IncludeTitleBarTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BearTextView) bindings[2]
            , (BearTextView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so that the fields and the root tag are in place before a rebind is requested.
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
