/*
 * Abstract base for the server type item layout, taking three views and forwarding only the
 * binding component, root and local field count to ViewDataBinding.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

public abstract class ItemServerTypeBinding extends ViewDataBinding {
  public ItemServerTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btvTitle, BearTextView btvTitleSub, ImageView ivMode) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
