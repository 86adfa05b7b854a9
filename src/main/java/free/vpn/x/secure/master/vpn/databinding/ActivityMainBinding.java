/*
 * Holds typed, final references to the views of one activity layout, so code can reach each widget
 * directly instead of looking it up. It also holds a bindable MainViewModel slot. A concrete
 * subclass of this abstract ViewDataBinding passes the views in through the long constructor and
 * must implement setViewModel. The constructor copies each kept view into its field once, so those
 * references stay fixed afterward. Two fields, includeBar and includeBar2, are bindings for
 * included layouts rather than plain views, and mViewModel is the only field that can change after
 * construction.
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

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.CircularProgressView;
import com.km.commonuilibs.views.VisibleChangeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import free.vpn.x.secure.master.vpn.vms.MainViewModel;

/**
 * Abstract, so instances come only from a concrete subclass; every view field below is final and
 * assigned exactly once in the constructor, which keeps the binding's view graph fixed for its
 * lifetime.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AnimView avConnEarth;

  @NonNull
  public final BgConstraintLayout bgClLayout;

  @NonNull
  public final View bgClickCover;

  @NonNull
  public final BearTextView btvConnCountryName;

  @NonNull
  public final BearTextView btvConnLimit;

  @NonNull
  public final BearTextView btvDelay;

  @NonNull
  public final BearTextView btvDelayValue;

  @NonNull
  public final BearTextView btvDownload;

  @NonNull
  public final BearTextView btvDownloadValue;

  @NonNull
  public final BearTextView btvFailMsg;

  @NonNull
  public final BearTextView btvFastConnTip;

  @NonNull
  public final BearTextView btvFreeCountryDefault;

  @NonNull
  public final BearTextView btvFreeCountryName;

  @NonNull
  public final BearTextView btvFreeTip;

  @NonNull
  public final BearTextView btvUpload;

  @NonNull
  public final BearTextView btvUploadValue;

  @NonNull
  public final BearTextView btvVipCountryDefault;

  @NonNull
  public final BearTextView btvVipCountryName;

  @NonNull
  public final BearTextView btvVipTip;

  @NonNull
  public final ConstraintLayout clConnectServerLayout;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final VisibleChangeLayout clFailLayout;

  @NonNull
  public final ConstraintLayout clFreeQuickLayout;

  @NonNull
  public final ConstraintLayout clServerLayout;

  @NonNull
  public final ConstraintLayout clVipGuide;

  /**
   * A CircularProgressView from the shared UI library; like the other library-typed fields,
   * callers get its own API directly.
   */
  @NonNull
  public final CircularProgressView cpProgress;

  @NonNull
  public final View freeBgClickCover;

  /**
   * A child binding for an included layout, not a view: its inner views are reached through its
   * own fields, such as includeBar.someField, rather than through this class.
   */
  @NonNull
  public final IncludeTitleBarIconsBinding includeBar;

  /**
   * Typed as IncludeTitleBarTextsBinding, a different binding class from includeBar, so the two
   * expose different sets of fields.
   */
  @NonNull
  public final IncludeTitleBarTextsBinding includeBar2;

  @NonNull
  public final ImageView ivConnCountryIcon2;

  @NonNull
  public final ImageView ivConnRightArrow;

  @NonNull
  public final ImageView ivConnSpeedIcon;

  @NonNull
  public final ImageView ivConnType;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivFreeArrow;

  @NonNull
  public final ImageView ivFreeCheck;

  @NonNull
  public final ImageView ivFreeCountryIcon;

  @NonNull
  public final ImageView ivFreeIcon;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final ImageView ivVipArrow;

  @NonNull
  public final ImageView ivVipCheck;

  @NonNull
  public final ImageView ivVipCountryIcon;

  @NonNull
  public final ImageView ivVipGuideBg;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipWeal;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llBar2Layout;

  @NonNull
  public final LinearLayout llCustomLayout;

  @NonNull
  public final LinearLayout llFreeServerCountry;

  @NonNull
  public final LinearLayout llSpeedInfo;

  @NonNull
  public final LinearLayout llVipServerCountry;

  @NonNull
  public final ImageView sivEarth;

  @NonNull
  public final ImageView sivEarthClickCover;

  @NonNull
  public final ImageView sivEarthCover;

  /**
   * An SVGAImageView from the svgaplayer library, unlike the plain ImageView fields beside it, so
   * SVGA playback is driven through this field.
   */
  @NonNull
  public final SVGAImageView sivWave;

  @NonNull
  public final BearTextView tvCancel;

  @NonNull
  public final BearTextView tvGuideContent;

  /**
   * The only plain TextView among the text fields; the rest are BearTextView, so that library's
   * calls are not available on this one without a cast.
   */
  @NonNull
  public final TextView tvGuideGo;

  @NonNull
  public final BearTextView tvGuideTitle;

  @NonNull
  public final BearTextView tvStatues;

  @NonNull
  public final BearTextView tvTip;

  @NonNull
  public final BearTextView tvVipWealTime;

  @Bindable
  public MainViewModel mViewModel;

  /**
   * Receives every view already resolved from the inflated layout, in a fixed positional order the
   * caller must match exactly; swapping two parameters of the same type would still compile and
   * silently bind the wrong widgets.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimView avConnEarth, BgConstraintLayout bgClLayout, View bgClickCover,
      BearTextView btvConnCountryName, BearTextView btvConnLimit, BearTextView btvDelay,
      BearTextView btvDelayValue, BearTextView btvDownload, BearTextView btvDownloadValue,
      BearTextView btvFailMsg, BearTextView btvFastConnTip, BearTextView btvFreeCountryDefault,
      BearTextView btvFreeCountryName, BearTextView btvFreeTip, BearTextView btvUpload,
      BearTextView btvUploadValue, BearTextView btvVipCountryDefault,
      BearTextView btvVipCountryName, BearTextView btvVipTip, ConstraintLayout clConnectServerLayout,
      ConstraintLayout clConnecting, VisibleChangeLayout clFailLayout,
      ConstraintLayout clFreeQuickLayout, ConstraintLayout clServerLayout,
      ConstraintLayout clVipGuide, ConstraintLayout clWave, CircularProgressView cpProgress,
      View ivBg, View freeBgClickCover, View ivEarthWave, IncludeTitleBarIconsBinding includeBar,
      IncludeTitleBarTextsBinding includeBar2, ImageView ivConnCountryIcon2,
      ImageView ivConnRightArrow, ImageView ivConnSpeedIcon, ImageView ivConnType,
      ImageView ivCustom, ImageView ivFreeArrow, ImageView ivFreeCheck,
      ImageView ivFreeCountryIcon, ImageView ivFreeIcon, ImageView ivShare, ImageView ivTipClose,
      ImageView ivVipArrow, ImageView ivVipCheck, ImageView ivVipCountryIcon,
      ImageView ivVipGuideBg, ImageView ivVipIcon, ImageView ivVipWeal, LinearLayout linearLayout2,
      LinearLayout llBar2Layout, LinearLayout llCustom, LinearLayout llCustomLayout,
      LinearLayout llFreeServerCountry, LinearLayout llSpeedInfo, LinearLayout llVipServerCountry,
      ImageView sivEarth, ImageView sivEarthClickCover, ImageView sivEarthCover,
      SVGAImageView sivWave, BearTextView tvCancel, BearTextView tvGuideContent,
      TextView tvGuideGo, BearTextView tvGuideTitle, BearTextView tvStatues, BearTextView tvTip,
      BearTextView tvVipWealTime, View vFree) {
    // The base must be built before any field is assigned; _localFieldCount tells ViewDataBinding
    // how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.avConnEarth = avConnEarth;
    this.bgClLayout = bgClLayout;
    this.bgClickCover = bgClickCover;
    this.btvConnCountryName = btvConnCountryName;
    this.btvConnLimit = btvConnLimit;
    this.btvDelay = btvDelay;
    this.btvDelayValue = btvDelayValue;
    this.btvDownload = btvDownload;
    this.btvDownloadValue = btvDownloadValue;
    this.btvFailMsg = btvFailMsg;
    this.btvFastConnTip = btvFastConnTip;
    this.btvFreeCountryDefault = btvFreeCountryDefault;
    this.btvFreeCountryName = btvFreeCountryName;
    this.btvFreeTip = btvFreeTip;
    this.btvUpload = btvUpload;
    this.btvUploadValue = btvUploadValue;
    this.btvVipCountryDefault = btvVipCountryDefault;
    this.btvVipCountryName = btvVipCountryName;
    this.btvVipTip = btvVipTip;
    this.clConnectServerLayout = clConnectServerLayout;
    this.clConnecting = clConnecting;
    this.clFailLayout = clFailLayout;
    this.clFreeQuickLayout = clFreeQuickLayout;
    this.clServerLayout = clServerLayout;
    this.clVipGuide = clVipGuide;
    this.cpProgress = cpProgress;
    this.freeBgClickCover = freeBgClickCover;
    this.includeBar = includeBar;
    this.includeBar2 = includeBar2;
    this.ivConnCountryIcon2 = ivConnCountryIcon2;
    this.ivConnRightArrow = ivConnRightArrow;
    this.ivConnSpeedIcon = ivConnSpeedIcon;
    this.ivConnType = ivConnType;
    this.ivCustom = ivCustom;
    this.ivFreeArrow = ivFreeArrow;
    this.ivFreeCheck = ivFreeCheck;
    this.ivFreeCountryIcon = ivFreeCountryIcon;
    this.ivFreeIcon = ivFreeIcon;
    this.ivShare = ivShare;
    this.ivTipClose = ivTipClose;
    this.ivVipArrow = ivVipArrow;
    this.ivVipCheck = ivVipCheck;
    this.ivVipCountryIcon = ivVipCountryIcon;
    this.ivVipGuideBg = ivVipGuideBg;
    this.ivVipIcon = ivVipIcon;
    this.ivVipWeal = ivVipWeal;
    this.linearLayout2 = linearLayout2;
    this.llBar2Layout = llBar2Layout;
    this.llCustomLayout = llCustomLayout;
    this.llFreeServerCountry = llFreeServerCountry;
    this.llSpeedInfo = llSpeedInfo;
    this.llVipServerCountry = llVipServerCountry;
    this.sivEarth = sivEarth;
    this.sivEarthClickCover = sivEarthClickCover;
    this.sivEarthCover = sivEarthCover;
    this.sivWave = sivWave;
    this.tvCancel = tvCancel;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideGo = tvGuideGo;
    this.tvGuideTitle = tvGuideTitle;
    this.tvStatues = tvStatues;
    this.tvTip = tvTip;
    this.tvVipWealTime = tvVipWealTime;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
