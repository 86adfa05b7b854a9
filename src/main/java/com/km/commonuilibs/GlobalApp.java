/*
 * Gives static access to the running application, and to colors and strings looked up by resource
 * id.
 */
package com.km.commonuilibs;

import android.app.Application;

import com.km.commonuilibs.utils.ValuesUtils;

import java.lang.reflect.Method;

public class GlobalApp {

    /**
     * get Application
     */
    public static BaseApplication getApp() {
        // Resolves lazily through reflection, first with ActivityThread.currentApplication and
        // then with AppGlobals.getInitialApplication, and ignores any failure. A null result is
        // still stored, so the next call tries again.
        if (BaseApplication.myApp == null) {
            Application app = null;
            try {
                Method method = Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentApplication");
                method.setAccessible(true);
                app = (Application) method.invoke(null);
            } catch (Exception e) {
            }
            if (app == null) {
                try {
                    Method method = Class.forName("android.app.AppGlobals")
                            .getDeclaredMethod("getInitialApplication");
                    method.setAccessible(true);
                    app = (Application) method.invoke(null);
                } catch (Exception e) {
                }
            }
            BaseApplication.myApp = app;
        }
        // The cast throws ClassCastException if the resolved application is not a BaseApplication.
        return (BaseApplication) BaseApplication.myApp;
    }

    /**
     * get color by id
     */
    public static int getColorById(int id) {
        return getApp().getResources().getColor(id);
    }

    public static String getResText(int id) {
        // An id of zero or below returns an empty string without a lookup. The string comes from
        // ValuesUtils' context, not from getApp().
        if (id <= 0) return "";
        return ValuesUtils.getInstance().context.getResources().getString(id);
    }

}
