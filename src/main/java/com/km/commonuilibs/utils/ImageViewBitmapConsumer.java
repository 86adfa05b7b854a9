/*
 * Handles success for loadBlurImage. It loads the cropped bitmap through Glide with rounded
 * corners into an ImageViewTarget, then disposes the shared ImageUtils.disposable and clears it.
 */
package com.km.commonuilibs.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.km.commonuilibs.GlobalApp;

import io.reactivex.functions.Consumer;

final class ImageViewBitmapConsumer implements Consumer {
	ImageViewBitmapConsumer(ImageView view, float radius) {
		this.view = view;
		this.radius = radius;
	}


	public final void accept(Object t) {
		Bitmap bitmap = (Bitmap) t;
		if (view != null) {
			// The float radius is truncated to whole pixels for RoundedCorners. A null view skips
			// the load but still disposes the handle.
			RequestBuilder builder = Glide.with(GlobalApp.getApp())
					.load(bitmap)
					.transform(new MultiTransformation(new RoundedCorners((int) radius)));
			
			builder.into(new ImageViewTarget(view));
		}
		if( ImageUtils.disposable != null){
			if( !ImageUtils.disposable.isDisposed()){
				ImageUtils.disposable.dispose();
			}
			ImageUtils.disposable = null;
		}
	}

	private final ImageView view;
	private final float radius;

}
