/*
 * Binds the right-to-left variant of the stream-server layout to its view fields. A static table
 * of view ids tells mapBindings which slot each view gets during one walk over the inflated tree,
 * which fills a 19-slot array. The constructor then casts each slot into the base class's typed
 * fields. Binding state is one dirty-flag word guarded by the instance lock: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reads it. There are no
 * variables and no observed fields, so a rebind sets no view values.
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
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public class LayoutStreamServerBindingLdrtlImpl extends LayoutStreamServerBinding {

    /**
     * Each view id maps to its slot in the bindings array, and slot 0 is kept for the root. If a
     * slot number changes here, the matching cast in the private constructor must change too, or
     * that cast will fail or bind the wrong view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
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

    public LayoutStreamServerBindingLdrtlImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 19 slots: the root at 0 plus the 18 ids above at 1 to 18. The null argument
        // means this layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private LayoutStreamServerBindingLdrtlImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts follow the base constructor's
        // parameter order, not the slot order, which is why bindings[7] comes first.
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
        // Tags the root with this binding so the binding can be looked up from the view later, and
        // then queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, so setting it marks the whole layout
                // stale.
                mDirtyFlags = 0x1L;
        }
        // This schedules executeBindings for a later frame instead of running it now.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any id is reported as set and nothing is stored, because this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
