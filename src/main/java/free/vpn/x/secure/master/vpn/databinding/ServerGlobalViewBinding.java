/*
 * Base binding type for the global server page. It exposes nested bindings for the free-server,
 * VIP-server and network-error layouts, plus the scroll view. The subclass casts the mapped views
 * and passes them in, and the constructor assigns each field once, so callers reach the free and
 * VIP lists through includeFree and includeVip.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ServerGlobalViewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutFreeServerBinding includeFree;

  @NonNull
  public final EmptyNetworkErrorBinding includeNetError;

  @NonNull
  public final LayoutVipServerBinding includeVip;

  @NonNull
  public final NestedScrollView nscView;

  public ServerGlobalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFreeServerBinding includeFree, EmptyNetworkErrorBinding includeNetError,
      View includeNoData, LayoutVipServerBinding includeVip, NestedScrollView nscView) {
    // The subclass passes 3 here, one observed slot for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFree = includeFree;
    this.includeNetError = includeNetError;
    this.includeVip = includeVip;
    this.nscView = nscView;
  }
}
