/*
 * Abstract holder for a title bar layout with a ConstraintLayout icon area, three ImageViews and a
 * LinearLayout title area, each kept in a final non-null field. A subclass finds the views and
 * passes them in, so callers reach them by field instead of by findViewById.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTitleBarIconsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBarIconLayout;

    @NonNull
    public final ImageView ivConnCountryIcon;

    @NonNull
    public final ImageView ivFreeVip;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final LinearLayout llTitleLayout;

    public IncludeTitleBarIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clBarIconLayout, ImageView ivConnCountryIcon, ImageView ivFreeVip,
        ImageView ivMenu, LinearLayout llTitleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBarIconLayout = clBarIconLayout;
        this.ivConnCountryIcon = ivConnCountryIcon;
        this.ivFreeVip = ivFreeVip;
        this.ivMenu = ivMenu;
        this.llTitleLayout = llTitleLayout;
    }
}
