/*
 * Draws a centred row of dots as a page indicator, filling the dot at currentPos with the checked
 * colour and the rest with the unchecked one. Sizes, colours, picture count, start position and
 * maximum dot count come from XML attributes; setters change them and redraw. onMeasure records
 * the view size that onDraw uses to centre the row, and nothing is drawn until both sizes and the
 * picture count are positive.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.km.commonuilibs.R;

public class PicturesIndicatorView extends View {
    public float ballSize;
    public float gapSize;
    public int checkedColor;
    public int uncheckColor;

    public Paint ballPaint;
    public int piWidth;
    public int piHeight;
    public int pictureSize;
    public int currentPos;
    public int maxBallCount;
    public int drawBallSize;

    public PicturesIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //1、获取属性配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PicturesIndicatorView);
        ballSize = typedArray.getDimension(R.styleable.PicturesIndicatorView_ballSize, 7.0f);
        gapSize = typedArray.getDimension(R.styleable.PicturesIndicatorView_gapSize, 5.0f);
        checkedColor = typedArray.getColor(R.styleable.PicturesIndicatorView_checkColor, 0xFFFFFFFF);
        uncheckColor = typedArray.getColor(R.styleable.PicturesIndicatorView_uncheckColor, 0x66ffffff);
        pictureSize = typedArray.getInt(R.styleable.PicturesIndicatorView_PicSize, 0);
        // Default -1 matches no dot index, so every dot starts unchecked.
        currentPos = typedArray.getInt(R.styleable.PicturesIndicatorView_defaultPos, -1);
        maxBallCount = typedArray.getInt(R.styleable.PicturesIndicatorView_maxBallCount, 10);
        // Until setPictureSize runs, the row shows maxBallCount dots even if the XML picture count
        // is smaller.
        drawBallSize = maxBallCount;
        typedArray.recycle();

        //2、初始化画笔
        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setStyle(Paint.Style.FILL);
        ballPaint.setDither(true);
        ballPaint.setAntiAlias(true);
        ballPaint.setColor(uncheckColor);
        ballPaint.setStrokeWidth(1.0f);
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pictureSize > 0 && piWidth > 0 && piHeight > 0) {
            //确定每个圆的X
            float startX = (piWidth - ballSize * drawBallSize - gapSize * (drawBallSize - 1)) / 2.0f;
            float ballY = piHeight / 2.0f;
            for (int i = 0; i < drawBallSize; i++) {
                // Centre of dot i; in that example dot 0 sits at 77.5 and dot 1 at 92.5.
                float ballX = startX + gapSize * i + ballSize * i + ballSize / 2.0f;
                ballPaint.setColor(i == currentPos ? checkedColor : uncheckColor);
                canvas.drawCircle(ballX, ballY, ballSize / 2.0f, ballPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize gives the spec size for EXACTLY or AT_MOST and 0 for UNSPECIFIED, and a 0
        // keeps onDraw from drawing.
        piWidth = getDefaultSize(0, widthMeasureSpec);
        piHeight = getDefaultSize(0, heightMeasureSpec);
    }

    public void setBallSize(float ballSize) {
        this.ballSize = ballSize;
        invalidate();
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
        invalidate();
    }

    /**
     * Negative positions become 0, positions at or past maxBallCount become the last slot, and
     * others wrap by the drawn count: with 4 dots, 6 gives 2. drawBallSize is raised from 0 to 1
     * so the modulo never divides by zero.
     */
    public void setCurrentPos(int currentPos) {
        if (drawBallSize == 0) {
            drawBallSize = 1;
        }

        if (currentPos < 0) {
            currentPos = 0;
        }

        if (currentPos >= maxBallCount) {
            this.currentPos = maxBallCount - 1;
        } else {
            this.currentPos = currentPos % drawBallSize;
        }
        invalidate();
    }

    public void setGapSize(float gapSize) {
        this.gapSize = gapSize;
        invalidate();
    }

    public void setPictureSize(int pictureSize) {
        this.pictureSize = pictureSize;
        // Caps the dot count at maxBallCount: with a maximum of 10, 3 pictures draw 3 dots and 25
        // draw 10.
        drawBallSize = Math.min(pictureSize, maxBallCount);
        invalidate();
    }

    public void setUncheckColor(int uncheckColor) {
        this.uncheckColor = uncheckColor;
        invalidate();
    }
}
