/*
 * Declares the settings screen binding, which keeps the views that later code reads directly, the
 * included title bar binding, and the view model field that setViewModel must fill.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.vms.SettingsViewModel;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final BearTextView tvFaqTitle;

  @Bindable
  public SettingsViewModel mViewModel;

  /**
   * The view arguments arrive already found, and the subclass passes them cast from its slot array
   * in this exact order.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBar, ConstraintLayout clFirst, ConstraintLayout clSecond,
      IncludeTitleBarTextsBinding includeBar, ImageView ivIcon, BearTextView tvFaqTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBar = clBar;
    this.includeBar = includeBar;
    this.tvFaqTitle = tvFaqTitle;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
