/*
 * On Android 13 and later, asks the user to enable notifications if that permission is missing. It
 * shows the prompt at most once per seven days, keeping the time of the last prompt in SPUtils
 * under "notify_tips_13". The prompt offers a button that opens the system notification guide, and
 * a close button.
 */
package free.vpn.x.secure.master.vpn.activities

import android.Manifest.permission
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.utils.SPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.tip13Notify() {
    // POST_NOTIFICATIONS exists as a runtime permission only from API 33, so older devices never
    // see the prompt.
    if (Build.VERSION.SDK_INT < 33) return
    val isNotify = SPUtils.getSingle("notify_tips_13")
    val isPermissionGranted = ContextCompat.checkSelfPermission(
        this, permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED

    if (!isPermissionGranted) {

        // 1000*60*60*24*7 = 604,800,000 ms, or seven days, which fits in Int. An empty stored
        // value means the user was never prompted.
        if (isNotify.isEmpty() || System.currentTimeMillis() - isNotify.toLong() >= 1000 * 60 * 60 * 24 * 7) {
            // The time is saved before the toast is shown, so the weekly limit holds even if
            // showing fails.
            SPUtils.setSingle("notify_tips_13", System.currentTimeMillis().toString())

            // Views must be built on the main thread, while this suspend function may be called
            // from another dispatcher.
            withContext(Dispatchers.Main) {
                XToast<XToast<*>>(this@tip13Notify).apply {
                    setContentView(R.layout.toast_notify)
                    setAnimStyle(android.R.style.Animation_Translucent)
                    setOutsideTouchable(true)
                    setText(R.id.title_notify_xtoast, GlobalApp.getResText(R.string.tip_open_notify_1))
                    setText(R.id.message_notify_xtoast, GlobalApp.getResText(R.string.tip_open_notify_2))
                    setText(R.id.open_notify_xtoast, GlobalApp.getResText(R.string.tip_open_notify_open))
                    setOnClickListener(R.id.open_notify_xtoast) { toast, _ ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            SysGuideUtil.openNotifyGuide(this@tip13Notify)
                            toast?.cancel()
                        }
                    }
                    setOnClickListener(R.id.close_xtoast, Tip13CloseClickListener)
                    show()
                }
            }
        }
    }
}
