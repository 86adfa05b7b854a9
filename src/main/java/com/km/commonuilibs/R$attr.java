/*
 * Holds int ids of custom view attributes. R$styleable repeats these values in its arrays: for
 * example, bear_text_weight (2130968675) is the only element of R$styleable.BearTextView. A value
 * here must stay equal to its entry there.
 */
package com.km.commonuilibs;

public final class R$attr {
    public static final int PicSize = 2130968576;
    public static final int backColor = 2130968650;
    public static final int backWidth = 2130968651;
    public static final int ballSize = 2130968669;
    public static final int bear_text_weight = 2130968675;
    public static final int checkColor = 2130968745;
    public static final int defaultPos = 2130968924;
    public static final int gapSize = 2130969085;
    public static final int maxBallCount = 2130969343;
    public static final int progColor = 2130969481;
    public static final int progFirstColor = 2130969482;
    public static final int progStartColor = 2130969483;
    public static final int progWidth = 2130969484;
    public static final int progress = 2130969485;
    public static final int uncheckColor = 2130969881;
}
