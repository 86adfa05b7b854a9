/*
 * Holds the view handle for the network-error empty state: the constructor receives four views but
 * keeps only the try-again text view in a field.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

public abstract class EmptyNetworkErrorBinding extends ViewDataBinding {
  public EmptyNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, BearTextView tvSubtitle, BearTextView tvTitle, BearTextView tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTryAgain = tvTryAgain;
  }

  @NonNull
  public final BearTextView tvTryAgain;
}
