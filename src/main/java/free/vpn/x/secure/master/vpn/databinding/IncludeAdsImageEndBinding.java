/*
 * Declares view handles for an ad block. The download area, the root layout, the app logo and
 * three text views are kept as fields. The animation view, the animation background and the
 * subtitle are passed in but not stored. The root arrives as itemView and is exposed as clLayout.
 */
package free.vpn.x.secure.master.vpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.km.commonuilibs.views.BearTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class IncludeAdsImageEndBinding extends ViewDataBinding {
  public IncludeAdsImageEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDownload, ConstraintLayout itemView, ImageView ivAppLogo,
      SVGAImageView sivDownload, BearTextView tvAdsTitle, TextView tvAnimBg, TextView tvSubtitle,
      BearTextView tvTip, BearTextView tvTitle) {
    // Only the views assigned below are reachable afterwards; the other arguments are discarded
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDownload = clDownload;
    this.clLayout = itemView;
    this.ivAppLogo = ivAppLogo;
    this.tvAdsTitle = tvAdsTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final BearTextView tvAdsTitle;

  @NonNull
  public final BearTextView tvTip;

  @NonNull
  public final BearTextView tvTitle;
}
