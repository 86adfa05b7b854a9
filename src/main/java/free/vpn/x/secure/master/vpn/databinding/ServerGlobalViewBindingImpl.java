/*
 * Binds the global server page, which nests three layouts: the network-error view inside the root,
 * and the free and VIP server sections inside an inner LinearLayout. Static include and id tables
 * guide one pass over the tree into a seven-slot array, which is cast into the base class fields.
 * Each nested binding is a watched local field with its own dirty bit: 0 is free, 1 is network
 * error and 2 is VIP. Invalidation, pending checks, the lifecycle owner and rebinding pass down to
 * all three, and because the page has no variables of its own, a rebind only clears the dirty word
 * and runs the nested bindings.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ServerGlobalViewBindingImpl extends ServerGlobalViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 7 slots: the root at 0, the inner LinearLayout at 1, the no-data view at 2,
        // the three includes at 3 to 5 and the scroll view at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root at slot 0 holds the network-error include in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"empty_network_error"},
            new int[] {3},
            new int[] {R.layout.empty_network_error});
        // The LinearLayout at slot 1 holds two includes. Names, slots and layouts are matched by
        // array position, so free goes to slot 4 and VIP to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_free_server", "layout_vip_server"},
            new int[] {4, 5},
            new int[] {R.layout.layout_free_server,
                R.layout.layout_vip_server});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_no_data, 2);
        sViewsWithIds.put(R.id.nsc_view, 6);
    }

    public ServerGlobalViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServerGlobalViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observed local fields 0 to 2 for onFieldChange. The casts follow the base
        // constructor's parameter order, not the slot order.
        super(bindingComponent, root, 3
            , (LayoutFreeServerBinding) bindings[4]
            , (EmptyNetworkErrorBinding) bindings[3]
            , (View) bindings[2]
            , (LayoutVipServerBinding) bindings[5]
            , (NestedScrollView) bindings[6]
            );
        // Each nested binding is made a child of this one, so its rebinds run from this binding's
        // executeBindings.
        setContainedBinding(this.includeFree);
        setContainedBinding(this.includeNetError);
        setContainedBinding(this.includeVip);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3, this binding's own bit in the mapping below. Each nested
                // binding tracks its own state, so each is then invalidated in turn.
                mDirtyFlags = 0x8L;
        }
        includeNetError.invalidateAll();
        includeFree.invalidateAll();
        includeVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding with work makes this one pending, because executeBindings below is what
        // runs it. The checks stop at the first true.
        if (includeNetError.hasPendingBindings()) {
            return true;
        }
        if (includeFree.hasPendingBindings()) {
            return true;
        }
        if (includeVip.hasPendingBindings()) {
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
        includeNetError.setLifecycleOwner(lifecycleOwner);
        includeFree.setLifecycleOwner(lifecycleOwner);
        includeVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sends a local field to its handler, which sets that field's bit: 0 to 0x1, 1
        // to 0x2 and 2 to 0x4. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFree((LayoutFreeServerBinding) object, fieldId);
            case 1 :
                return onChangeIncludeNetError((EmptyNetworkErrorBinding) object, fieldId);
            case 2 :
                return onChangeIncludeVip((LayoutVipServerBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeIncludeFree(LayoutFreeServerBinding IncludeFree, int fieldId) {
        // A change reported under any other field id is ignored, sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, if the self flag is still set when the free section changes,
                    // the word becomes 0x8 | 0x1 = 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNetError(EmptyNetworkErrorBinding IncludeNetError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps the other bits. For example, if free and network error both
                    // change, the word becomes 0x1 | 0x2 = 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeVip(LayoutVipServerBinding IncludeVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is the VIP section's flag, and it is OR-ed in like the other two.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The word is cleared first, so a nested change during the runs below leaves a bit set
            // that hasPendingBindings can see.
            mDirtyFlags = 0;
        }
        // The nested bindings run in the order network error, free, VIP, which is the same order
        // invalidateAll and hasPendingBindings use.
        ViewDataBinding.executeBindingsOn(includeNetError);
        ViewDataBinding.executeBindingsOn(includeFree);
        ViewDataBinding.executeBindingsOn(includeVip);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFree
        flag 1 (0x2L): includeNetError
        flag 2 (0x4L): includeVip
        flag 3 (0x8L): null
    flag mapping end*/
}
