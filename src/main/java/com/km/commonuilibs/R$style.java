/*
 * Holds int ids of three style resources: AppTheme, FullScreenTheme and SplashTheme.
 */
package com.km.commonuilibs;

public final class R$style {
    public static final int AppTheme = 2131951626;
    public static final int FullScreenTheme = 2131951893;
    public static final int SplashTheme = 2131952027;
}
