package free.vpn.x.secure.master.vpn.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

/**
 * The root is the LinearLayout in slot 0. clRoot is the ConstraintLayout in slot 2, not the root.
 */
public class ItemServerMainBindingImpl extends ItemServerMainBinding {

    // layout view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 ids fill slots 1 to 18. With the root in slot 0, mapBindings needs 19 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362067, 1);
        sViewsWithIds.put(2131362072, 2);
        sViewsWithIds.put(2131362939, 3);
        sViewsWithIds.put(2131362412, 4);
        sViewsWithIds.put(2131362405, 5);
        sViewsWithIds.put(2131362328, 6);
        sViewsWithIds.put(2131361957, 7);
        sViewsWithIds.put(2131362407, 8);
        sViewsWithIds.put(2131362889, 9);
        sViewsWithIds.put(2131362373, 10);
        sViewsWithIds.put(2131362890, 11);
        sViewsWithIds.put(2131362363, 12);
        sViewsWithIds.put(2131362892, 13);
        sViewsWithIds.put(2131362319, 14);
        sViewsWithIds.put(2131362325, 15);
        sViewsWithIds.put(2131362942, 16);
        sViewsWithIds.put(2131362410, 17);
        sViewsWithIds.put(2131362603, 18);
    }

    public ItemServerMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ItemServerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The same id can sit in a different slot in another layout's table. For example,
        // 2131362072 is slot 2 here but slot 1 in ItemServerDetailsBindingImpl, so each table is
        // valid only for its own layout.
        super(bindingComponent, root, 0
            , (BearTextView) bindings[7]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[18]
            , (BearTextView) bindings[9]
            , (BearTextView) bindings[11]
            , (TextView) bindings[13]
            , (View) bindings[3]
            , (View) bindings[16]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just above. setRootTag then ties this binding to the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is set. hasPendingBindings reports true until executeBindings clears it.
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
        // Nothing is pushed to views. Resetting the flags under the lock is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
