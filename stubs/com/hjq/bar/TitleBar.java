// Stand-in for hjq TitleBar (not served): only the static default style is called (no layout in
// res uses the view).
package com.hjq.bar;

public class TitleBar {

    private static ITitleBarStyle sDefaultStyle;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }
}
