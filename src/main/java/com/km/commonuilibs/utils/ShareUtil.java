/*
 * Opens the system share chooser with a plain-text ACTION_SEND intent that carries the text under
 * the given title.
 */
package com.km.commonuilibs.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a text through the system chooser.
 */
public class ShareUtil {

    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
