/*
 * Declares the binding base for the network speed screen. It exposes the layout's text views, the
 * included title bar binding and the country icon as final fields, and holds the NetSpeedViewModel
 * that a concrete subclass binds to those views.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel;

public abstract class ActivityNetSpeedBinding extends ViewDataBinding {
  @NonNull
  public final BearTextView btvCountry;

  @NonNull
  public final BearTextView btvDelay;

  @NonNull
  public final BearTextView btvDelayValue;

  @NonNull
  public final BearTextView btvDownload;

  @NonNull
  public final BearTextView btvDownloadValue;

  @NonNull
  public final BearTextView btvIp;

  @NonNull
  public final BearTextView btvLocation;

  @NonNull
  public final BearTextView btvSpeed;

  @NonNull
  public final BearTextView btvUpload;

  @NonNull
  public final BearTextView btvUploadValue;

  @NonNull
  public final IncludeTitleBarTextsBinding includeTopBar;

  @NonNull
  public final ImageView ivCountryIcon;

  @Bindable
  public NetSpeedViewModel mViewModel;

  public ActivityNetSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btvCountry, BearTextView btvDelay, BearTextView btvDelayValue,
      BearTextView btvDownload, BearTextView btvDownloadValue, BearTextView btvIp,
      BearTextView btvLocation, BearTextView btvSpeed, BearTextView btvUpload,
      BearTextView btvUploadValue, ConstraintLayout layout,
      IncludeTitleBarTextsBinding includeTopBar, ImageView ivCountryIcon) {
    // Hands the owning component, root view and observed-field count to ViewDataBinding before the
    // view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btvCountry = btvCountry;
    this.btvDelay = btvDelay;
    this.btvDelayValue = btvDelayValue;
    this.btvDownload = btvDownload;
    this.btvDownloadValue = btvDownloadValue;
    this.btvIp = btvIp;
    this.btvLocation = btvLocation;
    this.btvSpeed = btvSpeed;
    this.btvUpload = btvUpload;
    this.btvUploadValue = btvUploadValue;
    this.includeTopBar = includeTopBar;
    this.ivCountryIcon = ivCountryIcon;
  }

  /**
   * Abstract, so the concrete binding decides how the given model, possibly null, reaches the
   * views.
   */
  public abstract void setViewModel(@Nullable NetSpeedViewModel viewModel);
}
