/*
 * Abstract base for the server details item layout: its constructor takes thirteen views, forwards
 * the binding component, root and local field count to ViewDataBinding, and keeps only the
 * FrameLayout as the public clServerDetails field.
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

import com.km.commonuilibs.views.BearTextView;

public abstract class ItemServerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clServerDetails;

  public ItemServerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clServerDetails, ConstraintLayout clRoot, ImageView ivConnToggle,
      ImageView ivError, ImageView ivFavoriteToggle, ImageView ivMenuToggle,
      ImageView ivRightToggle, LinearLayout llServerList, LinearLayout llServerStatus,
      BearTextView tvServerName, BearTextView tvServerNum, TextView tvServerNumSec, View vConnPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    // Receives slot 0 from ItemServerDetailsBindingImpl and is the one view this base exposes as a
    // field.
    this.clServerDetails = clServerDetails;
  }
}
