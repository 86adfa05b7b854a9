/*
 * Binds typed references for a title bar variant with a back icon, a BearTextView title and a
 * right icon, and carries no data variables. The four-slot array from mapBindings holds the root
 * at 0 and the three views with ids at 1 to 3. The private constructor hands them to the
 * superclass in title, back, right order.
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

public class IncludeTitleBarTextsColor1BindingImpl extends IncludeTitleBarTextsColor1Binding {

    /**
     * Three ids are listed, so the valid slots are 1 to 3 and the array passed to mapBindings
     * needs length 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.btv_page_title, 2);
        sViewsWithIds.put(R.id.iv_right_icon, 3);
    }

    public IncludeTitleBarTextsColor1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IncludeTitleBarTextsColor1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BearTextView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with 0x1, which is still non-zero, so a pending
            // rebind is reported.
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
        // Only resets the flag; there are no expressions to evaluate, so the views keep whatever
        // the layout or callers set on them.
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
