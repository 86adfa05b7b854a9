/*
 * Abstract base for the stream server section layout: its constructor accepts eighteen views,
 * forwards the component, root and field count to ViewDataBinding, and stores six of them as
 * public final fields. Its parameter order differs from ItemServerMainBinding's: ivError comes
 * before ivConnToggle, and llServerStatus follows llMenuToggle in place of llErrorProblem, so
 * callers must supply views in this order.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public abstract class LayoutStreamServerBinding extends ViewDataBinding {
  @NonNull
  public final BearTextView btvDefault;

  @NonNull
  public final ImageView ivConnToggle;

  @NonNull
  public final LinearLayout llStatusBg;

  @NonNull
  public final BearTextView tvServerName;

  @NonNull
  public final BearTextView tvServerNum;

  @NonNull
  public final View vConnPoint;

  public LayoutStreamServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btvDefault, FrameLayout clServerDetails, ConstraintLayout clRoot,
      ImageView ivError, ImageView ivConnToggle, ImageView ivFavoriteToggle,
      ImageView ivMenuToggle, ImageView ivRightToggle, LinearLayout llConnToggle,
      LinearLayout llFavoriteToggle, LinearLayout llMenuToggle, LinearLayout llServerStatus,
      RecyclerView rvServers, BearTextView tvServerName, BearTextView tvServerNum,
      TextView tvServerNumSec, View vConnPoint, View vFavDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvDefault = btvDefault;
    // ivConnToggle is the fifth view argument, after ivError.
    this.ivConnToggle = ivConnToggle;
    // The field llStatusBg takes the llServerStatus parameter, the twelfth view argument.
    this.llStatusBg = llServerStatus;
    this.tvServerName = tvServerName;
    this.tvServerNum = tvServerNum;
    this.vConnPoint = vConnPoint;
  }
}
