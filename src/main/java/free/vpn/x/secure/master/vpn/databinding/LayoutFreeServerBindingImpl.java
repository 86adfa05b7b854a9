/*
 * Wraps the free server section layout. mapBindings fills a three-slot array, and the private
 * constructor hands the BearTextView and RecyclerView to LayoutFreeServerBinding, which keeps the
 * RecyclerView as rvFree. The root LinearLayout gets this binding as its root tag before the first
 * rebind is scheduled.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public class LayoutFreeServerBindingImpl extends LayoutFreeServerBinding {

    // layout view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two ids in slots 1 and 2 plus the root in slot 0 give the count 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btv_title, 1);
        sViewsWithIds.put(R.id.rv_free, 2);
    }

    public LayoutFreeServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutFreeServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tvCatTitle parameter receives slot 1, the view with id btv_title, and rvFree
        // receives slot 2 (rv_free).
        super(bindingComponent, root, 0
            , (BearTextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Clears the flag without touching rvFree or any other view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
