// Stand-in for hjq Toast's ToastUtils (not served): show(text) shows a short android.widget.Toast
// through the running Application.
package com.hjq.toast;

import android.app.ActivityThread;
import android.widget.Toast;

public final class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
