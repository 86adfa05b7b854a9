/*
 * Returns a copy of the source bitmap with rounded corners, and any corner whose flag is false is
 * put back square. transform paints the source through a BitmapShader onto a pooled bitmap of the
 * same size, first as a rounded rectangle and then as a small square patch for each flag that is
 * false. updateDiskCacheKey writes the radius and all four flags into the key, so each corner
 * setting is cached separately. The public flags should therefore be set before Glide uses the
 * transform.
 */
package com.km.commonuilibs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners by radius (px); a corner whose flag is false stays square.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * The radius in pixels, used both as the corner radius and as the side of the square patch
     * that restores a corner.
     */
    private final float radius;
    /**
     * These default to false, so with no flag set all four corners are repainted square. Set a
     * flag to true to keep that corner round.
     */
    public boolean isLeftTop, isRightTop, isLeftBottom, isRightBotoom;

    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP and equal sizes, every shape drawn with this paint copies the source pixels
        // that lie under it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (!isLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // For example, with radius 20 and w 100, the patch 80..100 x 0..20 fills the rounded cut
        // back to a square corner.
        if (!isRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!isLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!isRightBotoom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 20 with only isLeftTop set gives the key
        // "CornerTransform20.0truefalsefalsefalse".
        messageDigest.update(("CornerTransform" + radius + isLeftTop + isRightTop + isLeftBottom + isRightBotoom).getBytes());
    }
}
