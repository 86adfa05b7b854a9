/*
 * Wraps the server details item layout. mapBindings fills a thirteen-slot array from the id table,
 * and the private constructor casts each slot and passes it to ItemServerDetailsBinding. The root
 * tag is set before invalidateAll schedules the first rebind. Nothing is bound to data, so
 * setVariable, onFieldChange and executeBindings do no view work, and the dirty flags only record
 * that a rebind is pending.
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

import com.km.commonuilibs.views.BearTextView;

public class ItemServerDetailsBindingImpl extends ItemServerDetailsBinding {

    // layout view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve ids take slots 1 to 12 after the root in slot 0, giving the count 13 used in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.ll_conn_toggle, 2);
        sViewsWithIds.put(R.id.iv_favorite_toggle, 3);
        sViewsWithIds.put(R.id.ll_error_problem, 4);
        sViewsWithIds.put(R.id.tv_server_name, 5);
        sViewsWithIds.put(R.id.iv_right_toggle, 6);
        sViewsWithIds.put(R.id.tv_server_num, 7);
        sViewsWithIds.put(R.id.iv_menu_toggle, 8);
        sViewsWithIds.put(R.id.tv_server_num_sec, 9);
        sViewsWithIds.put(R.id.iv_conn_toggle, 10);
        sViewsWithIds.put(R.id.iv_error_2, 11);
        sViewsWithIds.put(R.id.v_fav_divider, 12);
    }

    public ItemServerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemServerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go by the base parameter order: ivError gets slot 11 (iv_error_2), llServerList
        // gets slot 2 (ll_conn_toggle), llServerStatus gets slot 4 (ll_error_problem) and
        // vConnPoint gets slot 12 (v_fav_divider).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (BearTextView) bindings[5]
            , (BearTextView) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[12]
            );
        // Slot 0 is the root, exposed as clServerDetails, so this clears the root view's plain tag
        // before setRootTag stores this binding on it.
        this.clServerDetails.setTag(null);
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
        // Returns true for any id without storing the value; no method here reads a variable.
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
    /**
     * Each method here reads and writes it under the instance lock; a nonzero value means a rebind
     * is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
