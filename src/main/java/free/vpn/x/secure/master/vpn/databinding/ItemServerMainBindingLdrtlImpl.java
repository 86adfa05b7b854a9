/*
 * Wraps a second variant of the main server item layout on the same ItemServerMainBinding base.
 * Its nineteen-slot id table and the casts in its private constructor match
 * ItemServerMainBindingImpl entry for entry. It binds no data, so after construction the only
 * state that changes is mDirtyFlags, set by invalidateAll and cleared by executeBindings.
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
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public class ItemServerMainBindingLdrtlImpl extends ItemServerMainBinding {

    // layout view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // A separate static copy; editing ItemServerMainBindingImpl's table does not change this
        // one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_server_details, 1);
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.v_conn_point, 3);
        sViewsWithIds.put(R.id.ll_menu_toggle, 4);
        sViewsWithIds.put(R.id.ll_conn_toggle, 5);
        sViewsWithIds.put(R.id.iv_favorite_toggle, 6);
        sViewsWithIds.put(R.id.btv_default, 7);
        sViewsWithIds.put(R.id.ll_error_problem, 8);
        sViewsWithIds.put(R.id.tv_server_name, 9);
        sViewsWithIds.put(R.id.iv_right_toggle, 10);
        sViewsWithIds.put(R.id.tv_server_num, 11);
        sViewsWithIds.put(R.id.iv_menu_toggle, 12);
        sViewsWithIds.put(R.id.tv_server_num_sec, 13);
        sViewsWithIds.put(R.id.iv_conn_toggle, 14);
        sViewsWithIds.put(R.id.iv_error, 15);
        sViewsWithIds.put(R.id.v_fav_divider, 16);
        sViewsWithIds.put(R.id.ll_favorite_toggle, 17);
        sViewsWithIds.put(R.id.rv_servers, 18);
    }

    public ItemServerMainBindingLdrtlImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is one more than the highest slot in the table (18); a smaller count leaves
        // bindings[18] outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * Every slot from 1 to 18 is read exactly once, and slot 0, the root, is cast to LinearLayout
     * only to clear its tag.
     */
    private ItemServerMainBindingLdrtlImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Attaching the binding to root before invalidateAll means the view already leads back to
        // this binding when the scheduled rebind runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs under the instance lock, as do hasPendingBindings and executeBindings, so a
                // flag write here and a read there cannot interleave.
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
            // Any variable id is accepted and the value is never stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated, so a pending rebind ends with only this reset.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
