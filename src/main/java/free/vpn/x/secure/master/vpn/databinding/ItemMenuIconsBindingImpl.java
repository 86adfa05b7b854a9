/*
 * Fills a menu row that also holds a LinearLayout of icons and top and bottom line views, binding
 * a MenuItem's title and icon. Seven slots come from mapBindings: slots 1 and 2 receive data, and
 * the slots with ids, 3 to 6, are only passed to the superclass. The dirty flags use two bits, 0x1
 * for a new item and 0x2 for invalidateAll, both tested with the mask 0x3.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.R;
import free.vpn.x.secure.master.vpn.models.MenuItem;

public class ItemMenuIconsBindingImpl extends ItemMenuIconsBinding {

    /**
     * Root, icon and title sit at slots 0 to 2 without ids; v_top_line at slot 4 reaches the
     * superclass as its vExtra argument.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_extra, 3);
        sViewsWithIds.put(R.id.v_top_line, 4);
        sViewsWithIds.put(R.id.ll_icons, 5);
        sViewsWithIds.put(R.id.v_bottom_line, 6);
    }

    public ItemMenuIconsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemMenuIconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: slot 5 comes before 6
        // and 4, matching llIcons, vBottomLine and vExtra.
        super(bindingComponent, root, 0
            , (BearTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (View) bindings[6]
            , (View) bindings[4]
            );
        this.btvMenuTitle.setTag(null);
        this.clMenuItem.setTag(null);
        this.ivMenuItemIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, dropping any 0x1 set earlier; the pass still rebinds
            // both views because 0x2 alone passes the 0x3 mask.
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
            // The cast has no type check, so an object that is not a MenuItem throws a
            // ClassCastException here.
            this.mItem = (MenuItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells property listeners registered on this binding that the item changed, before
            // the rebind is queued.
            notifyPropertyChanged(1);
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
            // The snapshot and the reset happen together under the lock, so a concurrent change
            // sets the flags again rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem item = mItem;
        // These are the defaults for a null item: icon id 0 and a null title.
        int itemMIconId = 0;
        String itemMTitle = null;
        Drawable androidxDatabindingViewDataBindingSafeUnboxItemMIconId = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.mIconId
                    itemMIconId = item.getMIconId();
                    // read item.mTitle
                    itemMTitle = item.getMTitle();
                }

                // The drawable is resolved from the root view's context every time either flag is
                // set.
                androidxDatabindingViewDataBindingSafeUnboxItemMIconId = ContextCompat.getDrawable(getRoot().getContext(), itemMIconId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and background are updated together under the same mask, so neither can fall
            // behind the other.
            TextViewBindingAdapter.setText(this.btvMenuTitle, itemMTitle);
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
