/*
 * Sets up the app's VPN stack, native ping library, local database, crash reporting and shared
 * singletons at startup, then follows activity lifecycle callbacks to track the top activity and
 * foreground/background changes. Native loading runs on the main thread and the remaining setup
 * runs on a separate thread, so fields assigned there, such as commonViewModel and
 * isEmulatorDevice, can still be null or false while the first activities start. Each resume
 * rebinds the account-changed dialog to the new activity and requests notifications, and
 * notifyCallback shows that dialog when a notification marks the user as kicked.
 */
package free.vpn.x.secure.master.vpn

import vip.VipStatus
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.shadowsocks.SSVPNManager
import com.km.commonuilibs.BaseApplication
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.pay.PingCPPLib
import com.km.roomdb.AppRoomDB
import com.tencent.bugly.crashreport.CrashReport
import de.blinkt.openvpn.VPNBridge
import de.blinkt.openvpn.api.ExternalAppDatabase
import de.blinkt.openvpn.core.ProfileManager
import free.vpn.x.secure.master.vpn.activities.LoginActivity
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MyAccountActivity
import free.vpn.x.secure.master.vpn.activities.PrivacyActivity
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.base.XToastEmitter
import free.vpn.x.secure.master.vpn.models.NotifyInfo
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.http.NetworkApi
import free.vpn.x.secure.master.vpn.third_parts.CrashHandler
import free.vpn.x.secure.master.vpn.utils.AppBackGroundUtils
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import io.reactivex.plugins.RxJavaPlugins
import km.vpn.framework.VPNManager
import km.vpn.ss.CatRateMonitor
import km.vpn.ss.EmulatorCheck
import km.vpn.ss.VpnTunnelService
import timber.log.Timber

class OVPNApplication : BaseApplication() {
    var kickDialog: MyAppDialog? = null
    var mTopActivityName: String? = null
    var mTopActivity: Activity? = null
    /**
     * Starts true and is never changed by this class.
     */
    var onAppStart = true
    /**
     * Set true only by the delayed check in onAppActivityPaused, and cleared on the next resume,
     * which also logs the return to the foreground.
     */
    var onAppBackground = false
    var isHasGoogleDevice = false
    var isEmulatorDevice = false
    var commonViewModel : CommonViewModel? = null
    var showSubsSuccessTip = false
    var pausedActivityName: String? = null
    /**
     * Counts every resume; onAppActivityPaused keeps a snapshot of it so a later comparison can
     * tell whether any activity resumed in between.
     */
    private var resumeCount = 0
    var firstLoaded = false
    var firstStartTime = 0L

    override fun onCreate() {
        super.onCreate()
        // A failure at any step skips the rest of this block, so isHasGoogleDevice stays false
        // when a library fails to load; only these three error types are caught.
        try {
            KMRoomUtils.appRoomCache.initKPDao()
            VPNManager.Holder.vpnManager
            SSVPNManager.init(this, MainActivity::class)
            PingCPPLib.loadLibrary(this, "cpinglib")
            System.loadLibrary("cpinglib")
            isHasGoogleDevice = AppUtils.hasGooglePlayServices()
        } catch (e: UnsatisfiedLinkError) {
            addAppLog("---> CPingLib so file load error : ${e.message} -- ${e.cause?.message}")
        } catch (e: SecurityException) {
            addAppLog("---> CPingLib so file load error : ${e.message} -- ${e.cause?.message}")
        } catch (e: NullPointerException) {
            addAppLog("---> CPingLib so file load error : ${e.message} -- ${e.cause?.message}")
        }
        // The rest of the initialization runs off the main thread
        Thread {
            // An absent or empty stored value means ping type 0; otherwise the stored string is
            // parsed as an integer.
            val kv = KMRoomUtils.appRoomCache.getKV("ping_type")
            if (kv.isNullOrEmpty()) {
                PingConfigValues.type = 0
            } else {
                PingConfigValues.type = kv.toInt()
            }
            VipStatus.refresh()
            ExplosivePingList.instance.setTaskModel(2)
            // commonViewModel is null until this runs, and callers reach it only through safe
            // calls, so resumes that happen earlier skip notification work.
            commonViewModel = CommonViewModel()
            AppRoomDB.getInstance(this)
            NetworkApi.instance
            val vpnManager = VPNManager.Holder.vpnManager
            // mContext must be set before CatRateMonitor is built, because the constructor
            // receives mContext!!.
            vpnManager.mContext = this
            ExternalAppDatabase(this)
            vpnManager.catRateMonitor = CatRateMonitor(vpnManager.mContext!!, vpnManager)
            ProfileManager.getInstance(this)
            // The VPN manager receives both connection status and connection duration events from
            // the bridge.
            VPNBridge.getInstance().setStatusListener(vpnManager)
            VPNBridge.getInstance().setConnDurationListener(vpnManager)
            try {
                vpnManager.mContext!!.bindService(Intent(vpnManager.mContext, VpnTunnelService::class.java), vpnManager.ssConn, 1)
            } catch (e: Exception) {
                // binding failures are ignored
            }
            val crashHandler = CrashHandler.instance
            // Stores the current default handler in the crash handler before replacing it.
            crashHandler.mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            KMRoomUtils.appRoomCache.addKV("system_local_record", LocalUtil.getLang(this))
            isEmulatorDevice = EmulatorCheck.checkEmulator(this)
            // Copies the emulator result into the rate monitor, which exists by now because it was
            // created earlier on this thread.
            vpnManager.catRateMonitor!!.isEmulatorDevice = isEmulatorDevice
        }.start()
        // Replaces RxJava's default handling of undeliverable errors, which would otherwise pass
        // them to the thread's uncaught exception handler, with printing the stack trace.
        RxJavaPlugins.setErrorHandler { e -> e.printStackTrace() }
    }

    override fun removeAllActivity(){
        super.removeAllActivity()
    }

    override fun onAppActivityDestroyed(activity: Activity?) {
    }

    override fun onAppActivityResumed(activity: Activity?) {
        resumeCount++
        if (onAppBackground){
            onAppBackground = false
            Timber.e("----> %s " , " onAppActivityPaused , App to foreword ! activity = ${activity?.javaClass?.simpleName}   mTopActivity : ${mTopActivity?.javaClass?.simpleName}")
            AppBackGroundUtils.sendAppForeBackGroundInfoToLog(true)
        }
        // Read by the pause check below to decide whether the paused activity is still on top.
        mTopActivity = activity
        mTopActivityName = mTopActivity?.javaClass?.simpleName
        showKickDialog(activity)
        // One-shot flag: cleared on the first resume even when no activity is given, and the tip
        // appears 500 ms later.
        if (showSubsSuccessTip){
            showSubsSuccessTip = false
            if (activity != null){
                GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
                    XToastEmitter.xToast.showSubsSuccessTip(activity)
                }, 500)
            }
        }
        activity?.javaClass?.name?.let {
            addAppLog("onActivityResumed_$it")
        }
    }

    override fun onAppActivityStopped(activity: Activity?) {
        // Only AppCompatActivity instances can own observers here, so only they have their
        // observers on the notifications removed when stopped.
        if (activity is AppCompatActivity){
            val notifications = commonViewModel?.notifications
            notifications?.removeObservers(activity)
        }
        activity?.javaClass?.name?.let {
            addAppLog("onActivityStopped_$it")
        }
    }

    /**
     * Null messages are dropped; others are queued on the log dispatcher.
     */
    fun addAppLog(msg: String?){
        msg?.let {
            UserAppLogDispatcher.Builder.dispatcher.pushTask(it)
        }
    }



    /**
     * Example: pausing activity A while resumeCount is 5 schedules a check. If B resumes within
     * 2500 ms the count becomes 6 and nothing happens; if nothing resumes, the count is still 5
     * and the top name is still "A", so the app is marked as backgrounded.
     */
    override fun onAppActivityPaused(activity: Activity?) {
        pausedActivityName = activity?.javaClass?.simpleName
        activity?.let {
            val simpleName = it.javaClass.simpleName
            val resumeCountAtPause = resumeCount
            // After 2500 ms the app counts as backgrounded only if no activity was resumed since
            // this pause and the top activity name still matches the paused one. Names are
            // compared by simple class name.
            GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
                val backgroundCallback = OnCommonCallback<Boolean> { background ->
                    Timber.e("----> %s", "onAppActivity Test App is backgraound : $background  ")
                    if (background) {
                        onAppBackground = true
                        AppBackGroundUtils.sendAppForeBackGroundInfoToLog(false)
                    }
                }
                // No other activity came to the front in the meantime: the app went to the background
                backgroundCallback.getData(resumeCountAtPause == resumeCount && simpleName == mTopActivityName)
            }, 2500)
        }
    }

    /**
     * Refreshes the VPN notification channels on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig);
        SSVPNManager.updateNotificationChannels();
    }

    /**
     * The dialog is built once and reused: later resumes point it at the new activity and rebuild
     * its view instead of creating a new instance.
     */
    fun showKickDialog(activity: Activity?){
        // Null, non-AppCompat, finishing and privacy activities get no dialog, no profile refresh
        // and no notification request.
        if (activity == null || !(activity is AppCompatActivity) || activity.isFinishing || activity is PrivacyActivity) return
        if (kickDialog == null){
            kickDialog = MyAppDialog(activity, GlobalApp.getResText(R.string.account_changed),
                GlobalApp.getResText(R.string.account_changed_content),
                1,
                GlobalApp.getResText(R.string.later),
                GlobalApp.getResText(R.string.sign_in)
            )
            kickDialog?.onClickListener = object  :MyAppDialog.OnViewsClickListener{
                override fun onClick(dialogView: View, viewId: Int) {
                    // Either button closes the dialog; viewId 2 is btn_right ("Sign in").
                    kickDialog?.xtoast?.cancel()
                    if (viewId == 2){
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }
                    // Clearing the reference makes the next qualifying resume build a fresh
                    // dialog.
                    kickDialog = null
                    commonViewModel?.reportNotifyRead(1, OnCommonCallback<Boolean>{
                        // do nothing
                    })
                }
            }
        } else {
            kickDialog?.mActivity = activity
            kickDialog?.initDialog()
        }
        kickDialog?.xtoast?.setTextColor(R.id.xtoast_content, GlobalApp.getColorById(R.color.c_dialog_btn_text))
        // On the first resume after creation, MyAccountActivity only clears its isOnCreated flag;
        // on later resumes it marks the request as an app refresh and reloads the device user
        // profile.
        if (activity is MyAccountActivity){
            if (!activity.isFinishing){
                if (activity.isOnCreated){
                    activity.isOnCreated = false
                } else {
                    activity.isFromAppRefreshReq = true
                    activity.mViewModel.commonViewModel?.getDeviceUserProfile()
                }
            }
        }
        // Notifications are requested on every qualifying resume, and their result goes to
        // notifyCallback.
        commonViewModel?.apply {
            getNotification(notifyCallback)
        }
    }

    /**
     * Acts only on a non-null notification that reports a kick: it marks type 1 as read and shows
     * the current dialog after 100 ms on the UI handler, and does nothing when no dialog exists.
     */
    val notifyCallback = OnCommonCallback<NotifyInfo> { notifyInfo ->
        if (notifyInfo != null && notifyInfo.isBeKicked()) {
            commonViewModel?.reportNotifyRead(1, OnCommonCallback<Boolean> {
                // do nothing
            })
            GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
                kickDialog?.xtoast?.show()
            }, 100)
        }
    }

}
