/*
 * Declares a screen binding that holds final references to the views callers touch directly, the
 * included title bar binding and a @Bindable view model, and leaves setViewModel to a subclass.
 * The constructor receives every view already located and cast by that subclass. It copies them
 * into fields once, so no view lookup happens afterwards.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.PicturesIndicatorView;
import com.km.commonuilibs.views.RecycleViewPager;

import free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel;

public abstract class ActivityVipPremiumBinding extends ViewDataBinding {
  @NonNull
  public final BearTextView bearTextView2;

  @NonNull
  public final BgConstraintLayout bgClLayout;

  @NonNull
  public final BearTextView btvOneMonthUs;

  @NonNull
  public final BearTextView btvOneWeekUs;

  @NonNull
  public final BearTextView btvOneYearUs;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clOneMouthBorder;

  @NonNull
  public final ConstraintLayout clWeek;

  @NonNull
  public final ConstraintLayout clYearBg;

  @NonNull
  public final ConstraintLayout clYears;

  /**
   * A nested binding for the included title bar, not a view; its own fields reach the bar's views.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  /**
   * Types from the shared UI library; callers use them through these fields without a cast.
   */
  @NonNull
  public final PicturesIndicatorView pivCircles;

  @NonNull
  public final RecycleViewPager rvpBelongs;

  @NonNull
  public final BearTextView tvLogin;

  @NonNull
  public final BearTextView tvNoCommitment;

  @NonNull
  public final BearTextView tvOneMonth;

  /**
   * A plain TextView rather than BearTextView, so only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView tvOneMonthPrice;

  @NonNull
  public final TextView tvOneMonthSave;

  @NonNull
  public final BearTextView tvOneWeek;

  @NonNull
  public final TextView tvOneWeekPrice;

  @NonNull
  public final BearTextView tvOneYear;

  @NonNull
  public final TextView tvOneYearPrice;

  @NonNull
  public final TextView tvOneYearSave;

  @NonNull
  public final BearTextView tvPopular;

  @NonNull
  public final BearTextView tvPopular2;

  @NonNull
  public final BearTextView tvStartTrial;

  @NonNull
  public final BearTextView tvSubscription;

  @NonNull
  public final BearTextView tvVpnPremiumTitle;

  @Bindable
  public VipPremiumViewModel mViewModel;

  /**
   * Arguments must come in exactly this order, because each is assigned by position. A swapped
   * pair of same-typed views, such as two BearTextView arguments, would still compile and quietly
   * bind the wrong view.
   */
  public ActivityVipPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView bearTextView2, BgConstraintLayout bgClLayout, BearTextView btvOneMonthUs,
      BearTextView btvOneWeekUs, BearTextView btvOneYearUs, ConstraintLayout clBg,
      ConstraintLayout clMonth, ConstraintLayout clOneMouthBorder, ConstraintLayout clWeek,
      ConstraintLayout clYearBg, ConstraintLayout clYears, IncludeTitleBarTextsBinding includeBar,
      LinearLayout llContent, NestedScrollView nsvContent, PicturesIndicatorView pivCircles,
      RecycleViewPager rvpBelongs, BearTextView tvLogin, BearTextView tvNoCommitment,
      BearTextView tvOneMonth, TextView tvOneMonthPrice, TextView tvOneMonthSave,
      BearTextView tvOneWeek, TextView tvOneWeekPrice, BearTextView tvOneYear,
      TextView tvOneYearPrice, TextView tvOneYearSave, BearTextView tvPopular,
      BearTextView tvPopular2, BearTextView tvStartTrial, BearTextView tvSubscription,
      TextView tvDiscount1, TextView tvDiscount2, TextView tvDiscount3,
      BearTextView tvVpnPremiumTitle) {
    // The base class is built first with the local field count, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bearTextView2 = bearTextView2;
    this.bgClLayout = bgClLayout;
    this.btvOneMonthUs = btvOneMonthUs;
    this.btvOneWeekUs = btvOneWeekUs;
    this.btvOneYearUs = btvOneYearUs;
    this.clBg = clBg;
    this.clMonth = clMonth;
    this.clOneMouthBorder = clOneMouthBorder;
    this.clWeek = clWeek;
    this.clYearBg = clYearBg;
    this.clYears = clYears;
    this.includeBar = includeBar;
    this.pivCircles = pivCircles;
    this.rvpBelongs = rvpBelongs;
    this.tvLogin = tvLogin;
    this.tvNoCommitment = tvNoCommitment;
    this.tvOneMonth = tvOneMonth;
    this.tvOneMonthPrice = tvOneMonthPrice;
    this.tvOneMonthSave = tvOneMonthSave;
    this.tvOneWeek = tvOneWeek;
    this.tvOneWeekPrice = tvOneWeekPrice;
    this.tvOneYear = tvOneYear;
    this.tvOneYearPrice = tvOneYearPrice;
    this.tvOneYearSave = tvOneYearSave;
    this.tvPopular = tvPopular;
    this.tvPopular2 = tvPopular2;
    this.tvStartTrial = tvStartTrial;
    this.tvSubscription = tvSubscription;
    this.tvVpnPremiumTitle = tvVpnPremiumTitle;
  }

  public abstract void setViewModel(@Nullable VipPremiumViewModel viewModel);
}
