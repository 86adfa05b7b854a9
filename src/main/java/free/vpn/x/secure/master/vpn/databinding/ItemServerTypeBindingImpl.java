/*
 * Wraps the server type item layout. mapBindings collects the root and three listed children into
 * a four-slot array, and the private constructor passes the children to ItemServerTypeBinding and
 * clears the root's tag. invalidateAll then schedules the first rebind; nothing is bound to data.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.km.commonuilibs.views.BearTextView;

public class ItemServerTypeBindingImpl extends ItemServerTypeBinding {

    // layout view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids in slots 1 to 3 plus the root in slot 0 give the count 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btv_title, 1);
        sViewsWithIds.put(R.id.iv_right_toggle, 2);
        sViewsWithIds.put(R.id.bt_get_stream, 3);
    }

    public ItemServerTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemServerTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By parameter order, btvTitle gets slot 1 (btv_title), btvTitleSub gets slot 3
        // (bt_get_stream) and ivMode gets slot 2 (iv_right_toggle), so the bt_get_stream view must
        // be a BearTextView.
        super(bindingComponent, root, 0
            , (BearTextView) bindings[1]
            , (BearTextView) bindings[3]
            , (ImageView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root was cast to ConstraintLayout just above, so a different root type fails before
        // this line.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
