/*
 * Draws a ring of progress from 0 to 100: a full background circle, with an arc on top that runs
 * clockwise from 12 o'clock. The constructor reads the colours, stroke widths and starting
 * progress from XML attributes. onSizeChanged fits a square oval inside the padding and, when both
 * gradient colours are given, puts a SweepGradient on the progress paint. onDraw rotates the
 * canvas by -90 degrees so that the arc and the gradient both start at the top. setProgress clamps
 * its value and redraws the view.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.km.commonuilibs.R;

/** A ring: the back circle and, over it, an arc for progress 0..100 that starts at 12 o'clock. */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A value of 0 means no gradient colour was given.
     */
    private final int progStartColor, progFirstColor;
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        backPaint.setStyle(Paint.Style.STROKE);
        // The default colour is translucent white.
        backPaint.setColor(a.getColor(R.styleable.CircularProgressView_backColor, 0x33FFFFFF));
        // The default of 5 is in raw pixels, because getDimension does not convert a default
        // value.
        backPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColor, 0xFFFFFFFF));
        progPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidth, 5));
        // both gradient colours given: the arc runs from the start colour to the first colour
        progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, 0);
        // A colour attribute set to 0, which is fully transparent, also counts as not given.
        progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, 0);
        progress = a.getInt(R.styleable.CircularProgressView_progress, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The oval is inset by half the wider stroke so the stroke stays inside the view. For
        // example, w 200 and h 150 with no padding and strokes of 5 and 10 give side 150, left 25,
        // top 0 and half 5, so the oval is 30,5,170,145.
        float half = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        oval.set(left + half, top + half, left + side - half, top + side - half);
        if (progStartColor != 0 && progFirstColor != 0) {
            // The shader is used instead of progColor and is centred on the ring. Its 0 degree
            // point lies at 3 o'clock until onDraw rotates the canvas.
            progPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), progStartColor, progFirstColor));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.save();
        // rotate so that the gradient's start lies where the arc starts
        canvas.rotate(-90, oval.centerX(), oval.centerY());
        // For example, progress 25 gives a sweep of 90 degrees, which after the rotation runs from
        // 12 o'clock to 3 o'clock.
        canvas.drawArc(oval, 0, 360F * progress / 100, false, progPaint);
        // restore undoes the rotation, so later drawing is not turned.
        canvas.restore();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // For example, 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
