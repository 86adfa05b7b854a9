/*
 * Declares view handles for another video ad block. The download area, root layout, app logo,
 * animation view, animation background and title are kept as fields; the subtitle is passed in but
 * not stored. Unlike IncludeAdsVideoEnd1Binding, it has no video cover or content text.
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

public abstract class IncludeAdsVideoEnd2Binding extends ViewDataBinding {
  public IncludeAdsVideoEnd2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDownload, ConstraintLayout itemView, ImageView ivAppLogo,
      SVGAImageView sivDownload, TextView tvAnimBg, TextView tvSubtitle, BearTextView tvTitle) {
    // The root layout arrives as itemView and is stored as clLayout; the remaining views are
    // assigned in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDownload = clDownload;
    this.clLayout = itemView;
    this.ivAppLogo = ivAppLogo;
    this.sivDownload = sivDownload;
    this.tvAnimBg = tvAnimBg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final SVGAImageView sivDownload;

  @NonNull
  public final TextView tvAnimBg;

  @NonNull
  public final BearTextView tvTitle;
}
