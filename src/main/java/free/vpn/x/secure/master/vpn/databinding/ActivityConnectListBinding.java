/*
 * Declares the view holder for the connection-list screen. It exposes the animated earth views,
 * the fast-connect tip, the cancel text and the included title bar as public final fields. The
 * binding framework resolves every child view and passes them to the constructor. A concrete
 * subclass supplies setViewModel and the logic that writes the view model's page data into these
 * views.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.CircularProgressView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import free.vpn.x.secure.master.vpn.vms.ConnectListViewModel;

public abstract class ActivityConnectListBinding extends ViewDataBinding {
  @NonNull
  public final AnimView avConnEarth;

  @NonNull
  public final BearTextView btvFastConnTip;

  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final SVGAImageView sivEarth;

  @NonNull
  public final BearTextView tvCancel;

  /**
   * Set through setViewModel and read on each rebind; while null, the bound texts are written as
   * null.
   */
  @Bindable
  public ConnectListViewModel mViewModel;

  /**
   * Takes nine child views but keeps five as fields. The argument order must match the order in
   * which the subclass passes the resolved views.
   */
  public ActivityConnectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimView avConnEarth, BearTextView btvFastConnTip, ConstraintLayout clBottom,
      CircularProgressView cpb, View ivBg, IncludeTitleBarTextsBinding includeBar,
      SVGAImageView sivEarth, SVGAImageView sivAnim, BearTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avConnEarth = avConnEarth;
    this.btvFastConnTip = btvFastConnTip;
    this.includeBar = includeBar;
    this.sivEarth = sivEarth;
    this.tvCancel = tvCancel;
  }

  public abstract void setViewModel(@Nullable ConnectListViewModel viewModel);
}
