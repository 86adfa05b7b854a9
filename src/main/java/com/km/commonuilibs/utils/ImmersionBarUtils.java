/*
 * Configures ImmersionBar status and navigation bars for an activity. It also offers two checks:
 * one for MediaStore URIs and one for thumbnail sizes.
 */
package com.km.commonuilibs.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;

public class ImmersionBarUtils {

    /**
     * 自动配置状态栏和导航栏
     */
    public static void autoInit(Activity act,boolean darkFont,OnKeyboardListener onKeyboardListener) {
        ImmersionBar mImmersionBar = ImmersionBar.with(act);
        mImmersionBar.navigationBarEnable(false);
        mImmersionBar.statusBarDarkFont(true, 0.2f);

        mImmersionBar.keyboardEnable(true);
        // This call sets the same dark-font option again, so the caller's darkFont value replaces
        // the true set above.
        mImmersionBar.statusBarDarkFont(darkFont, 0.2f);

        mImmersionBar.setOnKeyboardListener(onKeyboardListener);
        // init applies the settings gathered by the preceding calls.
        mImmersionBar.init();

    }
    
    public static boolean isMediaStoreUri(final Uri uri) {
        // Returns true only for content URIs whose authority is MediaStore's.
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
    
    public static boolean isThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension gives false. Otherwise 512x384 passes and 513x384
        // does not.
        return ((width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) &&
        (width <= 512) && (height <= 384));
    }
}
