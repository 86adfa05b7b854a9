/*
 * Fills a menu row from a MenuItem: the title text goes to a BearTextView, and the icon resource
 * id becomes a Drawable set as an ImageView background. setVariable stores the item and marks bit
 * 0x1, and invalidateAll marks bit 0x2. executeBindings snapshots and clears the flags, then
 * reapplies both values whenever either bit is set.
 */
package free.vpn.x.secure.master.vpn.databinding;

import free.vpn.x.secure.master.vpn.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.models.MenuItem;

public class ItemMenuBindingImpl extends ItemMenuBinding {

    /**
     * Slots 0 to 2 (root, icon, title) are found by mapBindings without an id, so only iv_extra,
     * slot 3, needs an entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // layout view id mapped to its binding index
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_extra, 3);
    }

    public ItemMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BearTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            );
        // Tags are cleared on the three views that receive data; iv_extra, which receives none, is
        // left as it is.
        this.btvMenuTitle.setTag(null);
        this.clMenuItem.setTag(null);
        this.ivMenuItemIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the rebind-all flag and 0x1 is the item flag set by setVariable.
            mDirtyFlags = 0x2L;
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
        // 1 is the id of the item variable
        if (1 == variableId) {
            // A null item is accepted and later binds a null title and an icon id of 0.
            this.mItem = (MenuItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            // Schedules executeBindings instead of running it now, so several setVariable calls
            // collapse into one pass.
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means that a setVariable during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem item = mItem;
        int itemMIconId = 0;
        String itemMTitle = null;
        Drawable androidxDatabindingViewDataBindingSafeUnboxItemMIconId = null;

        // Either flag refreshes both views; for example setVariable alone leaves 0x1, and 0x1 &
        // 0x3 is non-zero, so the icon and title are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.mIconId
                    itemMIconId = item.getMIconId();
                    // read item.mTitle
                    itemMTitle = item.getMTitle();
                }

                androidxDatabindingViewDataBindingSafeUnboxItemMIconId = ContextCompat.getDrawable(getRoot().getContext(), itemMIconId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btvMenuTitle, itemMTitle);
            // The icon is applied as the view's background, not as its image source.
            ViewBindingAdapter.setBackground(this.ivMenuItemIcon, androidxDatabindingViewDataBindingSafeUnboxItemMIconId);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
