/*
 * Reports whether the primary locale uses a right-to-left language, and on first load touches the
 * application's external files directory.
 */
package com.km.commonuilibs;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class Constants {

    static {
        // Runs once, when the class is first used; getApp() must return an application at that
        // point, because getExternalFilesDir is called on it without a null check.
        java.io.File dir = GlobalApp.getApp().getExternalFilesDir(null);
        if (dir != null) dir.getPath();
    }

    /**
     * @return ture 从右往左，false 从左往右
     */
    public static boolean isRTL() {
        try {
            final Locale primaryLocale;
            // From API 24 the primary locale is the first entry of the default LocaleList; older
            // versions use Locale.getDefault(). Any exception in the lookup makes isRTL return
            // false.
            if (Build.VERSION.SDK_INT >= 24) {
                primaryLocale = LocaleList.getDefault().get(0);
            } else {
                primaryLocale = Locale.getDefault();
            }
            String lang = primaryLocale.getLanguage();
            if (lang.equals("ar") || lang.equals("ur") || lang.contains("ar")
                    || lang.equals("fa") || lang.equals("he") || lang.equals("iw")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
