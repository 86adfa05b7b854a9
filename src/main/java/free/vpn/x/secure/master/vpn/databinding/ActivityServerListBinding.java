/*
 * Holds typed references for the server list screen: the background layout, the top container and
 * the included title bar binding. The constructor accepts more views than it keeps, and this type
 * declares no view model or setter.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.RTLSupportViewPager;

public abstract class ActivityServerListBinding extends ViewDataBinding {
  @NonNull
  public final BgConstraintLayout bgClLayout;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * This is the binding of the included title bar layout, not a plain view, so its own bindings
   * can be invalidated and run through it.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  /**
   * Of the eleven view arguments, only bgClLayout, clTopContainer and includeBar are stored; the
   * parameter order must match the caller's casts.
   */
  public ActivityServerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BgConstraintLayout bgClLayout, BearTextView tvBottom, ConstraintLayout clBottomContainer,
      ConstraintLayout clMiddleContainer, ConstraintLayout clTopContainer,
      IncludeTitleBarTextsBinding includeBar, ImageView ivIcon, View vDivider,
      BearTextView tvCenter, TextView tvEmpty, RTLSupportViewPager vpPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgClLayout = bgClLayout;
    this.clTopContainer = clTopContainer;
    this.includeBar = includeBar;
  }
}
