package free.vpn.x.secure.master.vpn.utils

import android.app.ActivityManager
import android.app.job.JobParameters
import android.content.Context

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivityOnVipProductLoaded211
import free.vpn.x.secure.master.vpn.base.MyAppDialog

/**
 * The constructor sets classId to choose the work. 0 checks whether the app is in the background,
 * 1 forwards a job, and any other value shows an error dialog.
 */
class AppBackGroundUtilsRunnable: Runnable {
    private var classId = 0
    private var first: Any? = null
    private var second: Any? = null

    constructor(f: Context, second: OnCommonCallback<*>?) {
        classId = 0
        this.first = f
        this.second = second
    }

    constructor(f: JobInfoSchedulerService, s: JobParameters){
        classId = 1
        this.first = f
        this.second = s
    }


    constructor(f: VipPremiumActivity, s: String){
        classId = 2
        this.first = f
        this.second = s
    }


    override fun run() {
        when(classId){
            0->{
                val context: Context = first as Context
                // The callback gets true when this app's process is found and is not foreground.
                // It gets false when the process is missing, the list is null, or anything throws.
                val callback = second as OnCommonCallback<Boolean>?

                try{
                    // The ActivityManager is cached in AppBackGroundUtils on first use and reused
                    // after that.
                    if(AppBackGroundUtils.activityManager == null){
                        AppBackGroundUtils.activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    }
                    val infos: List<ActivityManager.RunningAppProcessInfo>? = AppBackGroundUtils.activityManager!!.getRunningAppProcesses()
                    if (infos != null) {
                        for (info in infos) {
                            if (info.processName == context.getPackageName()) {
                                callback?.getData(info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                                return
                            }
                        }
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
            1 ->{
                val f = first as JobInfoSchedulerService
                val s = second as JobParameters
                // Tells the service its job is finished, without rescheduling.
                f.jobFinished(s, false)
                return
            }
            else ->{
                val f = first as VipPremiumActivity
                val s = second as String
                val errorDialog = f.gogleServerErrorDialog
                // only one error dialog is shown at a time
                if (errorDialog == null || !errorDialog.xtoast.isShowing) {
                    // The dialog is stored on the activity before it is shown, so a later run
                    // skips while it is still visible.
                    val dialog = MyAppDialog(f, f.getResText(2131886530), s, 2, f.getResText(2131886768))
                    f.gogleServerErrorDialog = dialog
                    dialog.onClickListener = VipPremiumActivityOnVipProductLoaded211(f)
                    dialog.show()
                }
                return
            }
        }
    }
}
