/*
 * Declares view handles for a video ad block. The download area, root layout, app logo, video
 * cover, animation view, animation background, content text and title text are kept as fields; the
 * subtitle is passed in but not stored. The root arrives as itemView and is exposed as clLayout,
 * so callers use that name for the whole item.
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

public abstract class IncludeAdsVideoEnd1Binding extends ViewDataBinding {
  public IncludeAdsVideoEnd1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDownload, ConstraintLayout itemView, ImageView ivAppLogo,
      ImageView ivVideoCover, SVGAImageView sivDownload, TextView tvAnimBg, BearTextView tvContent,
      TextView tvSubtitle, BearTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDownload = clDownload;
    // The root layout parameter is named itemView, but it is stored as clLayout.
    this.clLayout = itemView;
    this.ivAppLogo = ivAppLogo;
    this.ivVideoCover = ivVideoCover;
    this.sivDownload = sivDownload;
    this.tvAnimBg = tvAnimBg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final SVGAImageView sivDownload;

  @NonNull
  public final TextView tvAnimBg;

  @NonNull
  public final BearTextView tvContent;

  @NonNull
  public final BearTextView tvTitle;
}
