/*
 * Uncaught-exception handler that reports the throwable through Bugly's CrashReport and calls the
 * app's removeAllActivity. It then passes the exception on to mUncaughtExceptionHandler when one
 * is set.
 */
package free.vpn.x.secure.master.vpn.third_parts

import android.annotation.SuppressLint

import com.km.commonuilibs.GlobalApp
import com.tencent.bugly.crashreport.CrashReport

class CrashHandler : Thread.UncaughtExceptionHandler {

    companion object {

        @SuppressLint("StaticFieldLeak")
        val instance: CrashHandler = CrashHandler()

    }

    /**
     * The next handler in the chain; while this is null, handling stops after the report.
     */
    var mUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    init {
        val cacheDir = GlobalApp.getApp().cacheDir.toString()
    }


    override fun uncaughtException(t: Thread, e: Throwable) {

        CrashReport.postCatchedException(e)

        GlobalApp.getApp().removeAllActivity()

        mUncaughtExceptionHandler?.uncaughtException(t, e)
    }

}
