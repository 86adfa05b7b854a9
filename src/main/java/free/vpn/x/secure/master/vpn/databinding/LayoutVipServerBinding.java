/*
 * Base binding type for the VIP-server layout. It keeps only the server list as a field, and the
 * concrete subclass finds the views and passes them in through the constructor.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public abstract class LayoutVipServerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVip;

  public LayoutVipServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btGetStream, ImageView ivStreamVideo, RecyclerView rvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVip = rvVip;
  }
}
