/*
 * Reports through a Boolean callback whether this app's process is out of the foreground. The
 * constructor stores the context and callback in untyped slots chosen by classId, and run casts
 * them back, querying an ActivityManager cached on AppBackGroundUtils and created on first use.
 */
package free.vpn.x.secure.master.vpn.utils

import android.app.ActivityManager
import android.content.Context

import com.km.commonuilibs.utils.OnCommonCallback


/**
 * Checks whether the app is in the background (classId 0; the VipPremium error dialog of the other
 * version is inline in VipPremiumActivity.onVipProductLoaded).
 */
class AppBackGroundUtilsRunnable: Runnable {
    /**
     * Selects the branch in run; only 0 is handled, so any other value makes run do nothing.
     */
    private var classId = 0
    private var first: Any? = null
    private var second: Any? = null

    constructor(f: Context, second: OnCommonCallback<*>?) {
        classId = 0
        this.first = f
        this.second = second
    }

    override fun run() {
        when(classId){
            0->{
                val context: Context = first as Context
                val callback = second as OnCommonCallback<Boolean>?

                try{
                    if(AppBackGroundUtils.activityManager == null){
                        AppBackGroundUtils.activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    }
                    val infos: List<ActivityManager.RunningAppProcessInfo>? = AppBackGroundUtils.activityManager!!.getRunningAppProcesses()
                    if (infos != null) {
                        for (info in infos) {
                            if (info.processName == context.getPackageName()) {
                                // True for every importance other than foreground, so a visible or
                                // cached process counts as background.
                                callback?.getData(info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                                return
                            }
                        }
                        // No listed process matched the package name, so false is reported, as for
                        // a null list or a failed query.
                        callback?.getData(false)
                    } else {
                        callback?.getData(false)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    callback?.getData(false)
                }
                return
            }
        }
    }
}
