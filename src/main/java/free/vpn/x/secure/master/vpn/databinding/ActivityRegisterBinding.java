/*
 * Holds typed references to the register screen's views and its view model, so callers can reach
 * them without lookups. Subclasses pass the views through the constructor, which stores them in
 * final fields. Subclasses also implement setViewModel to push a RegisterViewModel whose page
 * texts fill the hints and labels.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.LimitEditText;

import free.vpn.x.secure.master.vpn.vms.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final LimitEditText etEmail;

  @NonNull
  public final LimitEditText etPassword;

  @NonNull
  public final LimitEditText etPasswordConfirm;

  /**
   * This is the binding of the included title bar layout, not a plain view; the subclass registers
   * it as a contained binding, so it is invalidated and rebound together with this one.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final BearTextView tvCreate;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final BearTextView tvPolicyTerms;

  @NonNull
  public final BearTextView tvSignIn;

  @NonNull
  public final BearTextView tvTitle;

  @NonNull
  public final View vEmailLine;

  @NonNull
  public final View vPasswordConfirmLine;

  @NonNull
  public final View vPasswordLine;

  /**
   * Holds the last model passed to setViewModel and may be null. It is marked bindable so
   * observers of this binding can be told when the viewModel property changes.
   */
  @Bindable
  public RegisterViewModel mViewModel;

  /**
   * Arguments arrive in parameter order and must match the casts made by the subclass; the divider
   * argument is accepted but kept in no field. _localFieldCount tells the base class how many
   * observed slots to track.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LimitEditText etEmail, LimitEditText etPassword, LimitEditText etPasswordConfirm,
      IncludeTitleBarTextsBinding includeBar, View divider, ImageView ivLoading,
      BearTextView tvCreate, TextView tvEmailTip, TextView tvPasswordTip,
      BearTextView tvPolicyTerms, BearTextView tvSignIn, BearTextView tvTitle, View vEmailLine,
      View vPasswordConfirmLine, View vPasswordLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.includeBar = includeBar;
    this.ivLoading = ivLoading;
    this.tvCreate = tvCreate;
    this.tvEmailTip = tvEmailTip;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPolicyTerms = tvPolicyTerms;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
    this.vEmailLine = vEmailLine;
    this.vPasswordConfirmLine = vPasswordConfirmLine;
    this.vPasswordLine = vPasswordLine;
  }

  /**
   * The shown implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
