/*
 * Sets a drawable as the background of an ImageViewTarget's view. ImageViewTarget posts this
 * runnable, so the change runs on that view's UI thread.
 */
package com.km.commonuilibs.utils;

import android.graphics.drawable.Drawable;

public class ImageViewPostRunnable implements Runnable {
	private final ImageViewTarget target;
	private final Drawable resource;
	
	public ImageViewPostRunnable(ImageViewTarget target, Drawable resource) {
		this.target = target;
		this.resource = resource;
	}
	
	@Override
	public void run() {
		target.imageView.setBackground(resource);
	}
}
