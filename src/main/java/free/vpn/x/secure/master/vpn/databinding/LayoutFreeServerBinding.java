/*
 * Abstract base for the free server section layout; it forwards the component, root and field
 * count to ViewDataBinding and keeps the RecyclerView as the public rvFree field.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public abstract class LayoutFreeServerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFree;

  public LayoutFreeServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView tvCatTitle, RecyclerView rvFree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFree = rvFree;
  }
}
