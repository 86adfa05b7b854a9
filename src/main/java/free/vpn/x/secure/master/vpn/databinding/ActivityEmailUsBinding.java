/*
 * Declares the view holder for the email-us screen. It covers a submit button, a bar container,
 * the etEmailAddress, etSubject and etIssue inputs with their tv labels, a loading image and the
 * included title bar. The binding framework resolves each child view and hands it to the
 * constructor, which stores all ten in public final fields. A concrete subclass implements
 * setViewModel to bind an EmailUsViewModel and write its data into these views.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.LimitEditText;

import free.vpn.x.secure.master.vpn.vms.EmailUsViewModel;

public abstract class ActivityEmailUsBinding extends ViewDataBinding {
  @NonNull
  public final BearTextView btSubmit;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final LimitEditText etEmailAddress;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final BearTextView tvEmailAddress;

  @NonNull
  public final BearTextView tvIssue;

  @NonNull
  public final BearTextView tvSubject;

  /**
   * Null until setViewModel is called; the subclass's binding code reads it on each rebind.
   */
  @Bindable
  public EmailUsViewModel mViewModel;

  /**
   * The argument order must match the order in which the subclass passes the resolved views. Each
   * view is stored unchanged in the field of the same name.
   */
  public ActivityEmailUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btSubmit, ConstraintLayout clBar, LimitEditText etEmailAddress,
      EditText etIssue, EditText etSubject, IncludeTitleBarTextsBinding includeBar,
      ImageView ivLoading, BearTextView tvEmailAddress, BearTextView tvIssue,
      BearTextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.clBar = clBar;
    this.etEmailAddress = etEmailAddress;
    this.etIssue = etIssue;
    this.etSubject = etSubject;
    this.includeBar = includeBar;
    this.ivLoading = ivLoading;
    this.tvEmailAddress = tvEmailAddress;
    this.tvIssue = tvIssue;
    this.tvSubject = tvSubject;
  }

  public abstract void setViewModel(@Nullable EmailUsViewModel viewModel);
}
