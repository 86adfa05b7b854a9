/*
 * Binds a layout made of a ConstraintLayout root, a LinearLayout that holds a RecyclerView, a
 * plain include view, and two included layouts that have bindings of their own. This binding has
 * no variables, so its work consists of passing calls on to the child bindings includeNetError and
 * includeStream. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to both children. mDirtyFlags uses one bit for each child plus a bit that only forces a
 * rebind. Every read and write of it is synchronized on this, because onFieldChange, invalidateAll
 * and executeBindings change it.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class ServerStreamViewBindingImpl extends ServerStreamViewBinding  {

    /**
     * At root index 0, the two include tags are matched to their layouts and stored as child
     * bindings in slots 4 and 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root 0, llRvContainer 1 (tag binding_1), includeNoData 2, the
        // empty_network_error include 3, the layout_stream_server include 4 (both under the root,
        // in layout order: the header's toggle shows and hides slot 1), RecyclerView 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_stream_server", "empty_network_error"},
            new int[] {4, 3},
            new int[] {free.vpn.x.secure.master.vpn.R.layout.layout_stream_server, R.layout.empty_network_error});
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // include_no_data has no layout listed among the includes, so it is found by id and stored
        // in slot 2 as a plain View.
        sViewsWithIds.put(R.id.include_no_data, 2);
        sViewsWithIds.put(R.id.rv_common, 5);
    }

    public ServerStreamViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a six-slot array laid out as sIncludes and
        // sViewsWithIds describe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServerStreamViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field ids, which matches ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (EmptyNetworkErrorBinding) bindings[3]
            , (View) bindings[2]
            , (LayoutStreamServerBinding) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            );
        // Linking each child to this binding routes the child's rebind requests through this
        // parent.
        setContainedBinding(this.includeNetError);
        setContainedBinding(this.includeStream);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings used keeps them from being read later. setRootTag
        // lets the binding be looked up again from the root view.
        this.llRvContainer.setTag(null);
        setRootTag(root);
        // Called in the constructor so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 stands for no variable. It only marks this binding dirty so that
                // requestRebind schedules a pass.
                mDirtyFlags = 0x4L;
        }
        includeNetError.invalidateAll();
        includeStream.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if its own flags or either child has work left.
        if (includeNetError.hasPendingBindings()) {
            return true;
        }
        if (includeStream.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children observe with the same owner as this binding.
        includeNetError.setLifecycleOwner(lifecycleOwner);
        includeStream.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is includeNetError (bit 0x1), 1 is includeStream (bit 0x2)
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized(this) {
                    // For example, localFieldId 1 sets bit 0x2. fieldId 0 means the whole child
                    // changed.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so any change made during the run sets
            // new bits.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings immediately.
        ViewDataBinding.executeBindingsOn(includeNetError);
        ViewDataBinding.executeBindingsOn(includeStream);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNetError
        flag 1 (0x2L): includeStream
        flag 2 (0x4L): null
    flag mapping end*/
}
