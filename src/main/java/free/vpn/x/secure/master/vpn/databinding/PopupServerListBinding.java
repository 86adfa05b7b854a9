/*
 * Base binding type for the server-list popup. It exposes the popup's containers, search and
 * upgrade views, title bar and page view as final fields. Subclasses locate the views and pass
 * them to the constructor, which assigns each field once, so callers use these fields instead of
 * looking views up. The title bar arrives as its own nested binding rather than a plain view, so
 * its inner views are reached through includeBar.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

public abstract class PopupServerListBinding extends ViewDataBinding {
  @NonNull
  public final BgConstraintLayout bgClLayout;

  @NonNull
  public final BearTextView btvUpgradePremium;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final ConstraintLayout clNavigationLayout;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * This is the nested binding of the included title-bar layout. The subclass registers it as
   * contained, so its rebinds and lifecycle owner follow this binding.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  /**
   * This field is typed as a plain View, so callers need a cast before making any subtype-specific
   * calls.
   */
  @NonNull
  public final View segmentedTitleLayout;

  @NonNull
  public final BearTextView tvSearchTip;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final ViewPager vpServer;

  public PopupServerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BgConstraintLayout bgClLayout, BearTextView btvUpgradePremium, ConstraintLayout clBottom,
      ConstraintLayout clContentLayout, ConstraintLayout clNavigationLayout,
      ConstraintLayout clSearchLayout, ConstraintLayout clTopContainer,
      IncludeTitleBarTextsBinding includeBar, ImageView ivClose, View segmentedTitleLayout,
      BearTextView tvSearchTip, TextView tvUpgradeTip, ViewPager vpServer) {
    // The local field count tells the base class how many observable slots to reserve. The
    // subclass passes 1, which is used for includeBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgClLayout = bgClLayout;
    this.btvUpgradePremium = btvUpgradePremium;
    this.clBottom = clBottom;
    this.clContentLayout = clContentLayout;
    this.clNavigationLayout = clNavigationLayout;
    this.clSearchLayout = clSearchLayout;
    this.clTopContainer = clTopContainer;
    this.includeBar = includeBar;
    this.segmentedTitleLayout = segmentedTitleLayout;
    this.tvSearchTip = tvSearchTip;
    this.tvUpgradeTip = tvUpgradeTip;
    this.vpServer = vpServer;
  }
}
