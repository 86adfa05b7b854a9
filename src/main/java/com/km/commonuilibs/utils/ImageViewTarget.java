/*
 * A Glide target that receives the loaded drawable and applies it as the ImageView's background by
 * posting to the view. Nothing is undone when the load is cleared.
 */
package com.km.commonuilibs.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageViewTarget extends CustomTarget {
	public final ImageView imageView;
	
	public ImageViewTarget(ImageView imageView) {
		this.imageView = imageView;
	}
	
	@Override
	public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
		// The cast relies on Glide's default drawable loads, as used by ImageViewBitmapConsumer.
		imageView.post(new ImageViewPostRunnable(this, (Drawable) resource));
	}
	
	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
	
	}
}
