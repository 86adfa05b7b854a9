package free.vpn.x.secure.master.vpn.utils

import android.app.ActivityManager
import android.content.Context
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.ServerLog

/**
 * Whether the app runs in the background, and the app log line for each switch.
 */
object AppBackGroundUtils {

    @JvmField
    var activityManager: ActivityManager? = null

    /**
     * The check to run off the main thread: the callback gets true when the app's process is not
     * in the foreground.
     */
    @JvmStatic
    fun getRunnable(context: Context, callback: OnCommonCallback<Boolean>?): Runnable {
        return AppBackGroundUtilsRunnable(context, callback)
    }

    @JvmStatic
    fun sendAppForeBackGroundInfoToLog(foreground: Boolean) {
        ServerLog.addLog(if (foreground) "----> App to foreground" else "----> App to background")
    }
}
