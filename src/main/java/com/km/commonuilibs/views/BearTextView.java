/*
 * Text view whose weight comes from the bear_text_weight XML attribute or from setTextWeight,
 * mapped to three looks: regular, medium and semibold. The constructor reads the attribute once
 * and hands the code to the int overload; the enum overload applies the same mapping by comparing
 * codes.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.km.commonuilibs.R;

public class BearTextView extends AppCompatTextView {
    public BearTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BearTextView);
        // An absent attribute defaults to 1, the REGULAR code.
        setTextWeight(typedArray.getInt(R.styleable.BearTextView_bear_text_weight, 1));
        typedArray.recycle();
    }

    /**
     * Medium is drawn by faking bold on the normal typeface, while semibold switches to the real
     * bold typeface; each branch also resets the other setting so switching weights does not leave
     * stale boldness.
     */
    public void setTextWeight(BearTextWeight textWeight) {
        if (textWeight.textWeight == BearTextWeight.REGULAR.textWeight) {
            //常规
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getPaint().setFakeBoldText(false);
        } else if (textWeight.textWeight == BearTextWeight.MEDIUM.textWeight) {
            //中黑
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getPaint().setFakeBoldText(true);
        } else if (textWeight.textWeight == BearTextWeight.SEMIBOLD.textWeight) {
            //中粗
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Same mapping keyed by the raw code; a value other than 1, 2 or 3 matches no branch and
     * leaves the current typeface and fake-bold flag untouched.
     */
    public void setTextWeight(int textWeight) {
        if (textWeight == BearTextWeight.REGULAR.textWeight) {
            //常规
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getPaint().setFakeBoldText(false);
        } else if (textWeight == BearTextWeight.MEDIUM.textWeight) {
            //中黑
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getPaint().setFakeBoldText(true);
        } else if (textWeight == BearTextWeight.SEMIBOLD.textWeight) {
            //中粗
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            getPaint().setFakeBoldText(false);
        }
    }

    /**
     * These numeric codes are what the XML attribute and the int overload of setTextWeight compare
     * against.
     */
    public enum BearTextWeight {
        /*
         * 常规
         */
        REGULAR(1),
        /*
         * 中黑
         */
        MEDIUM(2),
        /*
         * 中粗
         */
        SEMIBOLD(3);

        BearTextWeight(int i) {
            textWeight = i;
        }

        public int textWeight;
    }
}
