/*
 * Holds typed references to the login screen's views, the included title bar binding and a
 * bindable LoginViewModel. A subclass finds the views, passes them to the constructor and
 * implements setViewModel to push the model into them.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.LimitEditText;

import free.vpn.x.secure.master.vpn.vms.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LimitEditText etEmail;

  @NonNull
  public final LimitEditText etPassword;

  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final BearTextView tvCreate;

  @NonNull
  public final BearTextView tvSignIn;

  @NonNull
  public final BearTextView tvTitle;

  @NonNull
  public final View vEmailLine;

  @NonNull
  public final View vPasswordLine;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * _localFieldCount sizes the parent's table of observed fields, and each view argument is
   * assigned to its final field once here.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LimitEditText etEmail, LimitEditText etPassword, IncludeTitleBarTextsBinding includeBar,
      View includeBarContainer, ImageView ivLoading, BearTextView tvCreate, BearTextView tvSignIn,
      BearTextView tvTitle, View vEmailLine, View vPasswordLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.includeBar = includeBar;
    this.ivLoading = ivLoading;
    this.tvCreate = tvCreate;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
    this.vEmailLine = vEmailLine;
    this.vPasswordLine = vPasswordLine;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
