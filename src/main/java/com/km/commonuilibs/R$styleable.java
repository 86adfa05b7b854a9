/*
 * Groups attribute ids by custom view. Each int[] lists R$attr values in ascending order, and each
 * int constant is an index into its view's array, used to read that attribute from a TypedArray
 * obtained with the array.
 */
package com.km.commonuilibs;

public final class R$styleable {
    public static final int[] BearTextView = {2130968675};
    public static final int BearTextView_bear_text_weight = 0;
    /**
     * For example, CircularProgressView_progColor = 2 selects 2130969481, which equals
     * R$attr.progColor. An array element and its index must change together.
     */
    public static final int[] CircularProgressView = {2130968650, 2130968651, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485};
    public static final int CircularProgressView_backColor = 0;
    public static final int CircularProgressView_backWidth = 1;
    public static final int CircularProgressView_progColor = 2;
    public static final int CircularProgressView_progFirstColor = 3;
    public static final int CircularProgressView_progStartColor = 4;
    public static final int CircularProgressView_progWidth = 5;
    public static final int CircularProgressView_progress = 6;
    public static final int[] PicturesIndicatorView = {2130968576, 2130968669, 2130968745, 2130968924, 2130969085, 2130969343, 2130969881};
    public static final int PicturesIndicatorView_PicSize = 0;
    public static final int PicturesIndicatorView_ballSize = 1;
    public static final int PicturesIndicatorView_checkColor = 2;
    public static final int PicturesIndicatorView_defaultPos = 3;
    public static final int PicturesIndicatorView_gapSize = 4;
    public static final int PicturesIndicatorView_maxBallCount = 5;
    public static final int PicturesIndicatorView_uncheckColor = 6;
}
