/*
 * Converts dp to pixels using the app's display density, rounding half up. For example, 10dp at
 * density 2.75 gives 28.
 */
package com.km.commonuilibs.utils;

import com.km.commonuilibs.GlobalApp;

public class ViewUtil {

    public static int dp2px(float dp) {
        float scale = GlobalApp.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    
}
