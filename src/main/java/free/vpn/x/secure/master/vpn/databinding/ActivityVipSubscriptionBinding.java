/*
 * Declares a screen binding that keeps final references to its frame layouts, the included title
 * bar binding and several text views. It also holds a @Bindable view model that a subclass's
 * setViewModel fills.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;

import free.vpn.x.secure.master.vpn.vms.VipSubscriptionViewModel;

public abstract class ActivityVipSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clEnjoyBlur;

  /**
   * Typed as BgConstraintLayout, unlike the two plain ConstraintLayout fields, so the subclass
   * must cast that slot to this type.
   */
  @NonNull
  public final BgConstraintLayout clMainLayout;

  /**
   * Nested binding of the included title bar; its views are reached through it.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final BearTextView tvEnjoyNow;

  @NonNull
  public final TextView tvPrivileges1;

  @NonNull
  public final TextView tvPrivileges2;

  @NonNull
  public final TextView tvPrivileges3;

  @NonNull
  public final TextView tvPrivileges4;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final BearTextView tvWelcome;

  @Bindable
  public VipSubscriptionViewModel mViewModel;

  /**
   * Arguments are assigned by position, so the caller's order must match this list. Many share a
   * type, so a swapped pair would still compile.
   */
  public ActivityVipSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ConstraintLayout clBg,
      ConstraintLayout clHeader, ConstraintLayout clEnjoyBlur,
      BgConstraintLayout clMainLayout, IncludeTitleBarTextsBinding includeBar,
      ImageView ivIcon, ImageView ivIcon1, ImageView ivIcon11, ImageView ivIcon12,
      ImageView ivIcon13, BearTextView tvEnjoyNow, TextView tvPrivileges1, TextView tvPrivileges2,
      TextView tvPrivileges3, TextView tvPrivileges4, TextView tvTip, BearTextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.clEnjoyBlur = clEnjoyBlur;
    this.clMainLayout = clMainLayout;
    this.includeBar = includeBar;
    this.tvEnjoyNow = tvEnjoyNow;
    this.tvPrivileges1 = tvPrivileges1;
    this.tvPrivileges2 = tvPrivileges2;
    this.tvPrivileges3 = tvPrivileges3;
    this.tvPrivileges4 = tvPrivileges4;
    this.tvTip = tvTip;
    this.tvWelcome = tvWelcome;
  }

  public abstract void setViewModel(@Nullable VipSubscriptionViewModel viewModel);
}
