/*
 * Declares the fields through which an activity reaches the help screen's layout views and its
 * included title bar binding. It also holds the HelpSupportViewModel variable, which a subclass
 * must store through setViewModel.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;

import free.vpn.x.secure.master.vpn.vms.HelpSupportViewModel;

public abstract class ActivityHelpSupportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clFaqDetails;

  @NonNull
  public final ConstraintLayout clHelpMain;

  @NonNull
  public final IncludeTitleBarTextsColor1Binding includeBar;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final BearTextView tvContactUs;

  @NonNull
  public final BearTextView tvEmailTitle;

  @NonNull
  public final BearTextView tvFaq;

  @NonNull
  public final BearTextView tvFaqCantConn;

  @NonNull
  public final BearTextView tvFaqNetflix;

  @NonNull
  public final BearTextView tvFaqOthers;

  @NonNull
  public final BearTextView tvFaqPayment;

  @NonNull
  public final BearTextView tvFaqSlow;

  @NonNull
  public final BearTextView tvFaqTip;

  /**
   * Holds the view model that the bindings read from. The subclass's setViewModel writes it and
   * its executeBindings reads it on each pass, and it may be null.
   */
  @Bindable
  public HelpSupportViewModel mViewModel;

  /**
   * Arguments arrive in the order the subclass casts them from its bindings array, and only the
   * views assigned below are kept. _localFieldCount tells the base class how many observed fields
   * the subclass tracks.
   */
  public ActivityHelpSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmail, ConstraintLayout clFaqCantConn, ConstraintLayout clFaqDetails,
      ConstraintLayout clFaqNetflix, ConstraintLayout clFaqOthers, ConstraintLayout clFaqPayment,
      ConstraintLayout clFaqSlow, ConstraintLayout clHelpMain,
      IncludeTitleBarTextsColor1Binding includeBar, ImageView ivArrow1, ImageView ivArrow2,
      ImageView ivArrow3, ImageView ivArrow4, ImageView ivArrow5, ImageView ivArrow6,
      ImageView ivArrow7, RecyclerView rvFaq, BearTextView tvContactUs, BearTextView tvEmailTitle,
      BearTextView tvFaq, BearTextView tvFaqCantConn, BearTextView tvFaqNetflix,
      BearTextView tvFaqOthers, BearTextView tvFaqPayment, BearTextView tvFaqSlow,
      BearTextView tvFaqTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmail = clEmail;
    this.clFaqDetails = clFaqDetails;
    this.clHelpMain = clHelpMain;
    this.includeBar = includeBar;
    this.rvFaq = rvFaq;
    this.tvContactUs = tvContactUs;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFaq = tvFaq;
    this.tvFaqCantConn = tvFaqCantConn;
    this.tvFaqNetflix = tvFaqNetflix;
    this.tvFaqOthers = tvFaqOthers;
    this.tvFaqPayment = tvFaqPayment;
    this.tvFaqSlow = tvFaqSlow;
    this.tvFaqTip = tvFaqTip;
  }

  /**
   * ActivityHelpSupportBindingImpl stores the model, marks bit 0x2 dirty and requests a rebind;
   * passing null makes the next pass write null texts.
   */
  public abstract void setViewModel(@Nullable HelpSupportViewModel viewModel);
}
