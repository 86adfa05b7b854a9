/*
 * A ScrollView whose only child is a full-width ImageView with adjustViewBounds, so the image
 * height follows its aspect ratio. setImage decodes the file, scrolls back to the top and arms the
 * shown flag. After that, every layout pass and scroll change runs checkEnd. Once the view can no
 * longer scroll down, the listener gets onComplete a single time for each setImage.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

/** A tall (ad) image shown full width in a vertical scroll; the listener hears when its end has been seen. */
public class BigView extends ScrollView {
    public interface OnCompleteListener {
        void onComplete();
    }

    private final ImageView image;
    private OnCompleteListener listener;
    /**
     * This flag is armed by setImage and cleared when onComplete fires.
     */
    private boolean shown;

    public BigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** Shows the image file at path, scaled down by powers of 2 to at most twice the screen width. */
    public void setImage(String path) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode fills in outWidth without loading any pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int max = 2 * getResources().getDisplayMetrics().widthPixels;
            o.inSampleSize = 1;
            while (o.outWidth / o.inSampleSize > max) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, o);
        }
        // A null path, or a file that cannot be decoded, leaves no image. The view then cannot
        // scroll, so onComplete fires after layout.
        image.setImageBitmap(bitmap);
        // Returning to the top keeps the scroll position of an earlier image from counting as the
        // end.
        scrollTo(0, 0);
        shown = true;
        // This layout pass runs checkEnd, which covers images short enough that they never scroll.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkEnd();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkEnd();
    }

    private void checkEnd() {
        // canScrollVertically(1) is false once the bottom is visible.
        if (shown && listener != null && !canScrollVertically(1)) {
            shown = false;
            listener.onComplete();
        }
    }
}
