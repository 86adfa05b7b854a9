/*
 * ConstraintLayout that paints its background with the colorPrimary resource as soon as it is
 * built from XML.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.km.commonuilibs.R;

public class BgConstraintLayout extends ConstraintLayout {
    public BgConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any background given in the layout XML.
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }
}
