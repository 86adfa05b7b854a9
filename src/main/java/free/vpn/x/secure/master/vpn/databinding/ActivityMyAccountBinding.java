/*
 * Holds final, typed references to the views of an activity layout, together with a bindable
 * MyAccountViewModel slot. A concrete subclass passes the views to the constructor in a fixed
 * order and must implement setViewModel. Each kept view is stored once, so only mViewModel can
 * change after construction. Several fields use library view types such as SmartRefreshLayout,
 * RecyclerView and SVGAImageView, and includeBar is a child binding rather than a view.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.km.commonuilibs.views.BearTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import free.vpn.x.secure.master.vpn.vms.MyAccountViewModel;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final BearTextView btvUpgradePremium;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDevices;

  @NonNull
  public final ConstraintLayout clRestorePurchase;

  @NonNull
  public final ConstraintLayout clSignOut;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ConstraintLayout clUserVip;

  /**
   * The same binding type as includeBar2 in the main activity binding, so both screens expose the
   * same fields for this included layout.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDevicesArrow;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llUpgrade;

  /**
   * A RecyclerView: the binding only holds the reference, and its rows come from whatever adapter
   * is attached to it.
   */
  @NonNull
  public final RecyclerView rvDevices;

  /**
   * One of three SVGAImageView fields in a row (sivBg, sivEarth, sivProtect), each a separate
   * player view rather than a plain image.
   */
  @NonNull
  public final SVGAImageView sivBg;

  @NonNull
  public final SVGAImageView sivEarth;

  @NonNull
  public final SVGAImageView sivProtect;

  /**
   * A SmartRefreshLayout from the smart refresh library, exposed so callers can use its refresh
   * API directly.
   */
  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TextView tvDevicesNum;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTrialOutDate;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final View vLine2;

  @Bindable
  public MyAccountViewModel mViewModel;

  /**
   * Views arrive positionally from the subclass and must match the declared parameter order;
   * swapping two parameters of the same type would still compile and bind the wrong view.
   */
  public ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearTextView btvUpgradePremium, ConstraintLayout clBottom, ConstraintLayout clDevices,
      ConstraintLayout clRestorePurchase, ConstraintLayout clSignOut, ConstraintLayout clUserId,
      ConstraintLayout clUserVip, IncludeTitleBarTextsBinding includeBar, ImageView ivCopy,
      ImageView ivDevicesArrow, ImageView ivSignOut, ImageView ivVipArrow, ImageView ivVipIcon,
      LinearLayout linearLayout, LinearLayout llUpgrade, RecyclerView rvDevices, SVGAImageView sivBg,
      SVGAImageView sivEarth, SVGAImageView sivProtect, SmartRefreshLayout srlLayout,
      TextView tvDevicesNum, TextView tvSignIn, TextView tvTrialOutDate, TextView tvUpgrade,
      TextView tvUpgradeTip, TextView tvUserId, TextView tvVipTitle, View vLine, View vLine2,
      View vLine3, View vLine4) {
    // The base is built first with the observed local field count, and only then are the fields
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btvUpgradePremium = btvUpgradePremium;
    this.clBottom = clBottom;
    this.clDevices = clDevices;
    this.clRestorePurchase = clRestorePurchase;
    this.clSignOut = clSignOut;
    this.clUserId = clUserId;
    this.clUserVip = clUserVip;
    this.includeBar = includeBar;
    this.ivCopy = ivCopy;
    this.ivDevicesArrow = ivDevicesArrow;
    this.ivVipIcon = ivVipIcon;
    this.llUpgrade = llUpgrade;
    this.rvDevices = rvDevices;
    this.sivBg = sivBg;
    this.sivEarth = sivEarth;
    this.sivProtect = sivProtect;
    this.srlLayout = srlLayout;
    this.tvDevicesNum = tvDevicesNum;
    this.tvSignIn = tvSignIn;
    this.tvTrialOutDate = tvTrialOutDate;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeTip = tvUpgradeTip;
    this.tvUserId = tvUserId;
    this.tvVipTitle = tvVipTitle;
    this.vLine2 = vLine2;
  }

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);
}
