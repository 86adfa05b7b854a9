/*
 * Wires the favorites page's binding. An include table for the network-error layout and an id
 * table for two views guide one pass over the tree into a four-slot array, which is cast and
 * passed to the base class. The network-error include is a nested binding observed as local field
 * 0, so invalidation, pending checks, the lifecycle owner and rebinding all pass down to it. The
 * page has no variables, so its own executeBindings clears the dirty word and then only runs the
 * nested binding.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class ServerFavoriteViewBindingImpl extends ServerFavoriteViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 holds the one include, the network-error layout, whose binding fills
        // slot 2. The ids then fill slots 1 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"empty_network_error"},
            new int[] {2},
            new int[] {R.layout.empty_network_error});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_no_data, 1);
        sViewsWithIds.put(R.id.rv_common, 3);
    }

    public ServerFavoriteViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ServerFavoriteViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is reserved, id 0, for includeNetError.
        super(bindingComponent, root, 1
            , (EmptyNetworkErrorBinding) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // Makes the network-error binding a child of this one, so its rebinds run inside this
        // binding's pass.
        setContainedBinding(this.includeNetError);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, this binding's own bit in the mapping below, and this also
                // clears any leftover include bit.
                mDirtyFlags = 0x2L;
        }
        includeNetError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is also true when only the nested binding has work, since that work runs through
        // this binding.
        if (includeNetError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and nothing is stored, because the page declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the nested binding's observers share this page's lifecycle.
        includeNetError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNetError((EmptyNetworkErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNetError(EmptyNetworkErrorBinding IncludeNetError, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 marks the include as changed, and OR-ing keeps flag 1 if it is
                    // already set. For example, a change right after construction leaves 0x2 | 0x1
                    // = 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared before the nested binding runs, so a change reported during that
        // run leaves a bit set that hasPendingBindings will see.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeNetError);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNetError
        flag 1 (0x2L): null
    flag mapping end*/
}
