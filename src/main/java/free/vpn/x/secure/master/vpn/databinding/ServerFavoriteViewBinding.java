/*
 * Base binding type for the favorites server page. It holds the nested network-error binding, the
 * no-data placeholder and the server list, which the subclass supplies through the constructor and
 * which are each assigned once.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServerFavoriteViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyNetworkErrorBinding includeNetError;

  /**
   * Because this is a plain View and not a nested binding, its inner views can't be reached
   * through this class.
   */
  @NonNull
  public final View includeNoData;

  @NonNull
  public final RecyclerView rvCommon;

  public ServerFavoriteViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyNetworkErrorBinding includeNetError, View includeNoData, RecyclerView rvCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNetError = includeNetError;
    this.includeNoData = includeNoData;
    this.rvCommon = rvCommon;
  }
}
