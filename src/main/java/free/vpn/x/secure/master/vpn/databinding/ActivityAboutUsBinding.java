/*
 * Declares the typed view holder for the about-us layout. The binding framework resolves the child
 * views and passes them to the constructor. A concrete subclass supplies setViewModel and the
 * rebind logic. Callers reach the title bar include, the item list and the version text through
 * public final fields. The bound model sits in mViewModel for the binding code to read.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.vms.AboutUsViewModel;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final BearTextView tvVersion;

  /**
   * Holds the last model passed to setViewModel and stays null until one is set.
   */
  @Bindable
  public AboutUsViewModel mViewModel;

  /**
   * Keeps only includeBar, rvItems and tvVersion as fields. _localFieldCount tells the base class
   * how many observed slots to allocate for change tracking.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarTextsBinding includeBar, View ivLogo, ImageView ivLogo2,
      RecyclerView rvItems, BearTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBar = includeBar;
    this.rvItems = rvItems;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);
}
