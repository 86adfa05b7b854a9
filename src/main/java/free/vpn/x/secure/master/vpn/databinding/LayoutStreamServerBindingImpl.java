/*
 * Wraps the stream server section layout. mapBindings fills an eighteen-slot array, and the
 * private constructor casts seventeen slots and passes them, with one null, to
 * LayoutStreamServerBinding, whose six fields then hold the views. The root LinearLayout gets this
 * binding as its root tag before invalidateAll schedules a rebind. No data is bound, so the rest
 * only tracks mDirtyFlags.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public class LayoutStreamServerBindingImpl extends LayoutStreamServerBinding {

    // layout view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 17 ids fill slots 1 to 17, so mapBindings gets 18 entries. Ids that follow
        // tvServerNumSec's position in ItemServerMainBindingImpl sit one slot lower here, for
        // example R.id.iv_conn_toggle at 13 instead of 14.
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
        sViewsWithIds.put(R.id.iv_conn_toggle, 13);
        sViewsWithIds.put(R.id.iv_error, 14);
        sViewsWithIds.put(R.id.v_fav_divider, 15);
        sViewsWithIds.put(R.id.ll_favorite_toggle, 16);
        sViewsWithIds.put(R.id.rv_servers, 17);
    }

    public LayoutStreamServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Because ivError precedes ivConnToggle in the base parameters, slot 13 (iv_conn_toggle) is
     * passed as ivError and slot 14 (iv_error) ends up in the ivConnToggle field. Likewise slot 4
     * (ll_menu_toggle) is the twelfth argument and ends up in llStatusBg, and slot 8
     * (ll_error_problem) is passed as llFavoriteToggle. tvServerNumSec gets null because no id in
     * the table maps to it, and the base keeps no field for that parameter.
     */
    private LayoutStreamServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BearTextView) bindings[7]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[17]
            , (BearTextView) bindings[9]
            , (BearTextView) bindings[11]
            , null
            , (View) bindings[3]
            , (View) bindings[15]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Comes after the root's plain tag was cleared on the line above, so the binding is
        // attached to a root already checked as a LinearLayout.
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
        // Returns true for any id without storing anything.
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
            // Clearing the flag is the whole rebind: the six views keep their current state.
            mDirtyFlags = 0;
        }
    }
    /**
     * After construction this reads 1, not all ones, because invalidateAll runs in the constructor
     * body after the initializer.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
