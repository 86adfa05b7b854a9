/*
 * Text view that dims itself to half opacity while pressed and returns to full opacity on release.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class PressAlphaTextView extends AppCompatTextView {

    @Override
    public void dispatchSetPressed(boolean pressed) {
        // setPressed calls this hook on each pressed-state change, so the alpha follows the press.
        if (pressed) {
            setAlpha(0.5F);
        } else {
            setAlpha(1.0F);
        }
    }

    protected PressAlphaTextView() {
        super(null);
    }

    public PressAlphaTextView(Context context) {
        super(context);
    }

    public PressAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
