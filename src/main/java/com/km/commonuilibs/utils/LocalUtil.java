package com.km.commonuilibs.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The system language: the language code, with the region for Chinese ("zh-CN", "zh-TW").
 */
public class LocalUtil {

    public static String getLang(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String lang = locale.getLanguage();
        if ("zh".equals(lang) && !locale.getCountry().isEmpty()) {
            return lang + "-" + locale.getCountry();
        }
        return lang;
    }

    /**
     * Sent as the "lang" field of each request.
     */
    public static String getSysLang(Context context) {
        return getLang(context);
    }

    public static boolean isArLang(Context context) {
        return "ar".equals(getLang(context));
    }
}
