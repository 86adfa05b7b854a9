/*
 * Base binding type for the stream server page. It holds nested bindings for the network-error and
 * stream-server layouts, along with the container around the list and the list itself. A subclass
 * finds and casts these views and passes them to the constructor, which assigns each field once.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServerStreamViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyNetworkErrorBinding includeNetError;

  /**
   * This is the nested binding of the stream-server layout, and its own fields expose that
   * section's views.
   */
  @NonNull
  public final LayoutStreamServerBinding includeStream;

  @NonNull
  public final LinearLayout llRvContainer;

  @NonNull
  public final RecyclerView rvCommon;

  public ServerStreamViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyNetworkErrorBinding includeNetError, View includeNoData,
      LayoutStreamServerBinding includeStream, LinearLayout llRvContainer,
      RecyclerView rvCommon) {
    // The local field count comes from the subclass and sets how many observer slots the base
    // class reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNetError = includeNetError;
    this.includeStream = includeStream;
    this.llRvContainer = llRvContainer;
    this.rvCommon = rvCommon;
  }
}
