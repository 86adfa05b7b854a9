/*
 * Declares the view fields and the bindable MenuItem for a menu row that adds a LinearLayout of
 * icons and a bottom line view; a subclass resolves the views and binds the item.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.models.MenuItem;

public abstract class ItemMenuIconsBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setVariable, which also queues a rebind; null is allowed.
     */
    @Bindable
    public MenuItem mItem;

    @NonNull
    public final BearTextView btvMenuTitle;

    @NonNull
    public final ConstraintLayout clMenuItem;

    @NonNull
    public final ImageView ivMenuItemIcon;

    @NonNull
    public final LinearLayout llIcons;

    @NonNull
    public final View vBottomLine;

    public ItemMenuIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BearTextView btvMenuTitle, ConstraintLayout clMenuItem, ImageView ivExtra,
        ImageView ivMenuItemIcon, LinearLayout llIcons, View vBottomLine, View vExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btvMenuTitle = btvMenuTitle;
        this.clMenuItem = clMenuItem;
        this.ivMenuItemIcon = ivMenuItemIcon;
        this.llIcons = llIcons;
        this.vBottomLine = vBottomLine;
    }
}
