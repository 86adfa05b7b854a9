/*
 * Loads drawable resources off the main thread as view backgrounds, and decodes SVGA animations
 * from assets. Both bitmap loaders do their work on the io scheduler and deliver results on the
 * main thread. Each stores its subscription in the shared static disposable, so a new call
 * replaces the handle of the previous one. ClipRatioViewBgImage scales and crops the image inline.
 * loadBlurImage connects ImageCropOnSubscribe, ImageViewBitmapConsumer and DisposeOnErrorConsumer.
 */
package com.km.commonuilibs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.km.commonuilibs.BaseApplication;
import com.km.commonuilibs.GlobalApp;
import com.opensource.svgaplayer.SVGAParser;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ImageUtils {
	
	/**
	 * Holds the handle of the latest bitmap subscription. ImageViewBitmapConsumer and
	 * DisposeOnErrorConsumer dispose it and then set it to null.
	 */
	public static Disposable disposable;
	
	//剪切比例
	public static void ClipRatioViewBgImage(View view, int id, int radiusInt){
		// The radius arrives in dp and is converted to pixels once, before the background work
		// starts.
		float radius = ViewUtil.dp2px(radiusInt);
		disposable = Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
			try {
				Bitmap source = BitmapFactory.decodeResource(GlobalApp.getApp().getResources(), id).copy(Bitmap.Config.ARGB_8888, true);
				
				int width = view.getMeasuredWidth(), height = view.getMeasuredHeight();
				// A view that has not been measured falls back to the full display size.
				if (width == 0 || height == 0) {
					WindowManager cmanager = (WindowManager) GlobalApp.getApp().getSystemService(Context.WINDOW_SERVICE);
					width = cmanager.getDefaultDisplay().getWidth();
					height = cmanager.getDefaultDisplay().getHeight();
				}
				int bitmapWidth = source.getWidth();
				int bitmapHeight = source.getHeight();
				//将来要改变的比例
				float scaleWidh = 1.0f;
				
				
				//图片高度不足以填满当前View
				if (height >= bitmapHeight) {
					if (width >= bitmapWidth) {//width , height 都改变
						float w = ((float) (width)) / ((float) (bitmapWidth));
						float h = ((float) (height)) / ((float) (bitmapHeight));
						// The larger of the two ratios is used, so the scaled image covers the
						// view in both directions. A 1080x1920 view over a 540x800 image gives
						// max(2.0, 2.4) = 2.4.
						scaleWidh = Math.max(w, h);
					} else {//只有 height 发生改变
						scaleWidh = ((float) (height)) / ((float) (bitmapHeight));
					}
				} else { //取宽高中较大的比例，保证填满当前View
					scaleWidh = Math.max(((float) (width)) / ((float) (bitmapWidth)), ((float) (height)) / ((float) (bitmapHeight)));
				}
				
				Matrix matrix = new Matrix();
				matrix.reset();
				matrix.setScale(scaleWidh, scaleWidh);
				
				int startL = 0;
				int startB = 0;
				// This scales the whole source. At a scale of 2.4, a 540x800 image becomes
				// 1296x1920, and the next step cuts the top-left region of the view's size from
				// it.
				Bitmap bitmap = Bitmap.createBitmap(source, startL, startB, bitmapWidth, bitmapHeight, matrix, true);
				source.recycle();
				Bitmap outBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
				if (outBitmap != null) {
					e.onNext(outBitmap);
				} else {
					Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
					e.onNext(bitmap2);
				}
				bitmap.recycle();
				e.onComplete();
			} catch (Exception e1) {
				e1.printStackTrace();
				// On any failure, the unscaled resource is emitted and the stream does not
				// complete.
				Bitmap source = BitmapFactory.decodeResource(GlobalApp.getApp().getResources(), id).copy(Bitmap.Config.ARGB_8888, true);
				e.onNext(source);
			}
		}).subscribeOn(Schedulers.io())    //在io线程进行处理(耗时)
				.observeOn(AndroidSchedulers.mainThread())    //在主线程更新UI
				.subscribe(bitmap -> {
					if (view != null) {
						// A positive radius goes through Glide with RoundedCorners. Otherwise the
						// bitmap is set directly as a BitmapDrawable.
						if (radius > 0 && bitmap != null) {
							RequestBuilder builder = Glide.with(GlobalApp.getApp())
									.load(bitmap)
									.transform(new MultiTransformation(new RoundedCorners((int) radius)));
							
							builder.into(new CustomTarget() {
								@Override
								public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
									// Posting defers setBackground to the view's message queue.
									view.post(new Runnable() {
										@Override
										public void run() {
											view.setBackground((Drawable) resource);
										}
									});
								}
								
								@Override
								public void onLoadCleared(@Nullable Drawable placeholder) {
								
								}
							});
						} else {
							view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
						}
					}
				}, throwable -> {
				});
	}

	/**
	 * Crops the resource to w x h (0 = the view's measured size) off the main thread, then loads it
	 * with rounded corners (radius px) into the view's background.
	 */
	public static void loadBlurImage(ImageView view, int resId, int w, int h, float radius) {
		disposable = Observable.create(new ImageCropOnSubscribe(w, h, view, resId)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageViewBitmapConsumer(view, radius), DisposeOnErrorConsumer.INSTANCE);
	}

	public static void playSVGA(String assets_svga_name, SVGAParser.ParseCompletion cal) {
		BaseApplication myapp = GlobalApp.getApp();
		// The application's SVGAParser is created on first use and reused afterwards; the
		// completion callback receives the parsed asset.
		if (myapp.parser == null){
			myapp.parser = new SVGAParser(myapp);
		}
		myapp.parser.decodeFromAssets(assets_svga_name, cal,null);
	}
	
}
