/*
 * Holds final, typed references to the views of an activity layout, including three child bindings
 * for included layouts. It also declares the setViewModel hook for a MultipleAdsViewModel. A
 * concrete subclass passes the views to the constructor in a fixed order, and the constructor
 * stores each kept one exactly once.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.km.commonuilibs.views.BgConstraintLayout;
import com.km.commonuilibs.views.BigView;
import com.opensource.svgaplayer.SVGAImageView;

import free.vpn.x.secure.master.vpn.vms.MultipleAdsViewModel;

/**
 * Unlike the other two activity bindings in this package, it declares no mViewModel field, so any
 * storage of the model is left to the subclass's setViewModel.
 */
public abstract class ActivityMultipleAdsBinding extends ViewDataBinding {
  @NonNull
  public final BigView bigImage;

  /**
   * Filled from index 0 of the mapped bindings, the same slot the subclass names as the parent of
   * the three included layouts.
   */
  @NonNull
  public final BgConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final View coverView;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * The three include fields are child bindings, each with its own views and pending-bind state;
   * the subclass forwards invalidation, lifecycle and execution calls to them.
   */
  @NonNull
  public final IncludeAdsImageEndBinding includeImageEnd;

  @NonNull
  public final IncludeAdsVideoEnd1Binding includeVideoEnd1;

  @NonNull
  public final IncludeAdsVideoEnd2Binding includeVideoEnd2;

  @NonNull
  public final ImageView ivAdvLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llVideoType1Layout;

  @NonNull
  public final BearTextView tvAdsTime;

  @NonNull
  public final BearTextView tvSkip;

  @NonNull
  public final LinearLayout vBar;

  /**
   * Positional like the other binding constructors: the subclass passes casts from a mapped array,
   * so this parameter order must stay in step with those casts.
   */
  public ActivityMultipleAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BigView bigImage, BgConstraintLayout clContainer, ConstraintLayout clDownload,
      View coverView, FrameLayout flVideo, ImageView ivBg,
      IncludeAdsImageEndBinding includeImageEnd, IncludeAdsVideoEnd1Binding includeVideoEnd1,
      IncludeAdsVideoEnd2Binding includeVideoEnd2, ImageView ivAdvLogo, ImageView ivClose,
      LinearLayout llTime, LinearLayout llVideoType1Layout, SVGAImageView sivIndicate,
      BearTextView tvAdTag, BearTextView tvAdsTime, TextView tvDownloadBtn, TextView tvLaterBtn,
      BearTextView tvSkip, LinearLayout vBar) {
    // Base construction comes first, with the count of observed local fields, before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImage = bigImage;
    this.clContainer = clContainer;
    this.clDownload = clDownload;
    this.coverView = coverView;
    this.flVideo = flVideo;
    this.includeImageEnd = includeImageEnd;
    this.includeVideoEnd1 = includeVideoEnd1;
    this.includeVideoEnd2 = includeVideoEnd2;
    this.ivAdvLogo = ivAdvLogo;
    this.ivClose = ivClose;
    this.llTime = llTime;
    this.llVideoType1Layout = llVideoType1Layout;
    this.tvAdsTime = tvAdsTime;
    this.tvSkip = tvSkip;
    this.vBar = vBar;
  }

  public abstract void setViewModel(@Nullable MultipleAdsViewModel viewModel);
}
