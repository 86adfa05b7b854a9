/*
 * Declares the typed view fields and the bindable MenuItem for a menu row; a subclass supplies the
 * views and fills them from mItem.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.models.MenuItem;

public abstract class ItemMenuBinding extends ViewDataBinding {
    /**
     * Set through setVariable in the subclass, which also marks the item dirty; it may be null.
     */
    @Bindable
    public MenuItem mItem;

    @NonNull
    public final BearTextView btvMenuTitle;

    @NonNull
    public final ConstraintLayout clMenuItem;

    @NonNull
    public final ImageView ivMenuItemIcon;

    /**
     * Each stored view field is final, so it is fixed from construction on.
     */
    public ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BearTextView btvMenuTitle, ConstraintLayout clMenuItem, ImageView ivExtra,
        ImageView ivMenuItemIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btvMenuTitle = btvMenuTitle;
        this.clMenuItem = clMenuItem;
        this.ivMenuItemIcon = ivMenuItemIcon;
    }
}
