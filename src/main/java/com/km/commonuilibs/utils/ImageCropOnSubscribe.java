/*
 * Produces, as the source of an Observable, a bitmap cut from a drawable resource at a target
 * size. When either given dimension is 0, the size comes from the ImageView's measured size, which
 * is read repeatedly until both values are positive. The decoded resource is copied into a mutable
 * ARGB_8888 bitmap, and a region of that size is cut from it and emitted. Any exception makes it
 * emit the whole decoded resource instead.
 */
package com.km.commonuilibs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.km.commonuilibs.GlobalApp;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageCropOnSubscribe implements ObservableOnSubscribe<Bitmap> {
	
	private int width;
	private int height;
	private ImageView imageView;
	private int resId;
	private int mWidth, mHeight;
	
	/**
	 * @param srcW      目标宽度,为0时使用imageView的测量宽度
	 * @param srcH      目标高度,为0时使用imageView的测量高度
	 * @param imageView
	 * @param resId     图片资源id
	 */
	public ImageCropOnSubscribe(int srcW, int srcH, ImageView imageView,int resId) {
		this.width = srcW;
		this.height = srcH;
		this.imageView = imageView;
		this.resId = resId;
		this.mWidth = 0;
		this.mHeight = 0;
	}

	
	@Override
	public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
		try {
			if (width == 0 || height == 0) {
				do{
					mWidth = imageView.getMeasuredWidth();
					mHeight = imageView.getMeasuredHeight();
				}while (mWidth <=0 || mHeight <=0);
			} else {
				mWidth = width;
				mHeight = height;
			}
			Bitmap source = BitmapFactory.decodeResource(GlobalApp.getApp().getResources(),resId).copy(Bitmap.Config.ARGB_8888, true);
			// The left offset is |mWidth - source width| - 0.5, truncated toward zero. A width of
			// 300 against a 400-pixel source gives 99, and equal widths give 0.
			int startL = (int) ((Math.abs(mWidth - source.getWidth())) - 0.5f);
			int startB = 0;
			Bitmap bitmap = Bitmap.createBitmap(source, startL, startB, mWidth, mHeight);
			source.recycle();
			if (bitmap!=null) {
				e.onNext(bitmap);
			}else{
				Bitmap bitmap2 = BitmapFactory.decodeResource(GlobalApp.getApp().getResources(),resId).copy(Bitmap.Config.ARGB_8888, true);
				e.onNext(bitmap2);
			}
			e.onComplete();
		} catch (Exception e1) {
			e1.printStackTrace();
			Bitmap bitmap2 = BitmapFactory.decodeResource(GlobalApp.getApp().getResources(),resId).copy(Bitmap.Config.ARGB_8888, true);
			// No onComplete follows this fallback emission.
			e.onNext(bitmap2);
		}
	}

	
}
