/*
 * Gives typed access to a title bar's icon views and binds no data. The constructor chain maps the
 * root and five child views with ids into a six-slot array and stores slots 1 to 5 in the
 * superclass fields. The root stays reachable only through getRoot, and invalidateAll sets the
 * single 0x1 flag so that one empty binding pass is queued.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import free.vpn.x.secure.master.vpn.R;

public class IncludeTitleBarIconsBindingImpl extends IncludeTitleBarIconsBinding {

    /**
     * Keys are view ids and values are slots in the bindings array; the private constructor's
     * casts rely on these exact numbers, for example slot 4 is iv_free_vip and is passed as
     * ivFreeVip.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_bar_icon_layout, 1);
        sViewsWithIds.put(R.id.iv_menu, 2);
        sViewsWithIds.put(R.id.ll_title_layout, 3);
        sViewsWithIds.put(R.id.iv_free_vip, 4);
        sViewsWithIds.put(R.id.iv_conn_country_icon, 5);
    }

    public IncludeTitleBarIconsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private IncludeTitleBarIconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this layout defines; any non-zero value makes
            // hasPendingBindings return true until executeBindings resets it.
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
        // No variables are declared, so every id is accepted, nothing is stored and true is
        // returned.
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
