/*
 * Abstract base for the main server item layout, extended by ItemServerMainBindingImpl and
 * ItemServerMainBindingLdrtlImpl: the constructor accepts eighteen views and forwards only the
 * binding component, root and local field count to ViewDataBinding.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

public abstract class ItemServerMainBinding extends ViewDataBinding {
  public ItemServerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btvDefault, FrameLayout clServerDetails, ConstraintLayout clRoot,
      ImageView ivConnToggle, ImageView ivError, ImageView ivFavoriteToggle,
      ImageView ivMenuToggle, ImageView ivRightToggle, LinearLayout llConnToggle,
      LinearLayout llErrorProblem, LinearLayout llFavoriteToggle, LinearLayout llMenuToggle,
      RecyclerView rvServers, BearTextView tvServerName, BearTextView tvServerNum,
      TextView tvServerNumSec, View vConnPoint, View vFavDivider) {
    // This type declares no view fields, so a caller holding it reaches the layout through
    // ViewDataBinding's getRoot().
    super(_bindingComponent, _root, _localFieldCount);
  }
}
