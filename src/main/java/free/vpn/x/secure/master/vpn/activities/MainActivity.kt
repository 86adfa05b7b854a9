/*
 * Drives the app's main VPN screen. It shows the connection state, picks a free or VIP quick
 * server, starts and cancels connections, and reports how each connection attempt ended to a
 * server API. A connect begins in onClick(2) while connState is 3: it checks the network, the
 * server, the VPN permission and the account, arms the shared ConnServerListManager, and calls
 * goToConnect, which asks the view model for the server's extra info. VPN-layer callbacks
 * (onConnStateChange, onSSConnError) and connProcessListener then either reach connectSuccess,
 * which later reruns onClick(2) with connState 1 to draw the connected screen, or report failures
 * through reportConnResult and the failure UI. mViewModel.pageMain.connState is 1 during an
 * attempt, 2 when connected and 3 when disconnected, and mViewModel.isConnecting blocks a second
 * attempt; much other state sits in singletons such as AppProfile, ConnectProcessStage,
 * ConnServerListManager, ConnReportFileManager and the KMRoomUtils cache.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.vms.RDBViewModel
import vip.VipStatus
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.os.SystemClock
import android.system.ErrnoException
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.shadowsocks.SSVPNManager
import com.google.gson.Gson
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.CornerTransform
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.ImageUtils
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.NetChecker
import com.km.commonuilibs.utils.NetworkUtils
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.TimeUtils
import com.km.commonuilibs.utils.ViewUtil
import com.km.commonuilibs.utils.bus.RxBusUtils
import com.km.commonuilibs.views.BearTextView
import com.km.commonuilibs.views.VisibleChangeLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import de.blinkt.openvpn.ConnDtInfo
import de.blinkt.openvpn.OnConnDurationListener
import de.blinkt.openvpn.VPNBridge
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.ProfileManager
import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.databinding.ActivityMainBinding
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ServerData
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.ServerListConfig
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.UpgradeNotice
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.ConnStateInfo
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.stabless.ShadowService
import free.vpn.x.secure.master.vpn.stabless.TCPAndUDPChecker
import free.vpn.x.secure.master.vpn.typed.MainClickType
import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager
import free.vpn.x.secure.master.vpn.utils.ConnReportFileManager
import free.vpn.x.secure.master.vpn.utils.ConnServerListManager
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.ReChargeOperator
import free.vpn.x.secure.master.vpn.utils.ReChargeResultCallback
import free.vpn.x.secure.master.vpn.utils.SPUtils
import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.MainViewModel
import free.vpn.x.secure.master.vpn.windows.MainMenuWindow
import free.vpn.x.secure.master.vpn.windows.VipExpiredDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.NetworkInterface
import java.util.Collections
import java.util.Timer
import km.vpn.framework.On3SpeedChangeListener
import km.vpn.framework.OnXSecureStatusListener
import km.vpn.framework.VPNManager
import km.world.net.ovpn.KMGPaymentKit
import kotlinx.coroutines.launch
// Tip13Notify.kt's prompt, under another name: this screen's own tip13Notify() would shadow it
import free.vpn.x.secure.master.vpn.activities.tip13Notify as notifyPermissionTip
import timber.log.Timber
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

/**
 * Besides being the main screen, it receives connection status, log and duration callbacks from
 * the VPN layer through the two listener interfaces; the overrides below forward them to the UI
 * and to reporting.
 */
class MainActivity : APPVmDbActivity<MainViewModel, ActivityMainBinding>(), OnXSecureStatusListener,
    OnConnDurationListener {

    /**
     * All of these observers are built and attached in createObserver, so none of these lateinit
     * fields may be read before that method has run.
     */
    lateinit var selectVipObserver: Observer<Boolean>
    lateinit var clickTypeObserver: Observer<in MainClickType>
    lateinit var mUserinfoObserver: Observer<in UserInfo?>
    lateinit var mProfileObserver: Observer<UserProfile?>
    lateinit var quickServerListObserver: Observer<in ArrayList<ServerInfo>>
    lateinit var serverCertificateObserver: Observer<String>
    lateinit var connServerObserver: Observer<ServerInfo>

    var integrityObserver: IntegrityObserver? = null
    /**
     * Keeps waveAnim from parsing and starting a second SVGA wave while one is already playing; it
     * is cleared only when a stop actually finds the wave view.
     */
    var isWavePlaying = false
    var reChargeOperator: ReChargeOperator? = null
    var serverListPopup: ServerListPopup? = null
    var netChecker: NetChecker? = null
    /**
     * When false, vipGuide keeps the banner it already drew instead of choosing a new random
     * variant; clicks, navigation and disconnect set it back to true first.
     */
    var canRefreshVipGuide = true
    /**
     * While true, setServerVipSelector and setServerVip return at once and onClick(2) in the
     * connected state asks in a dialog before it disconnects; goToConnect sets it back to false.
     */
    var isFromChangeServerConnReq = false
    var checkPaymentKit: KMGPaymentKit? = null
    /**
     * The upgrade prompt on screen, if any. upgradeTip cancels it before it shows a new one, and
     * vipExpiredUI does not open while it is showing.
     */
    var upgreadeTip: XToast<XToast<*>>? = null
    /**
     * Set by blockUserDialog; once true, vipExpiredUI never shows again.
     */
    var isAppCantUse = false
    lateinit var vpnServiceLauncherCheck: ActivityResultLauncher<Intent>
    /**
     * Both are reset together by cancelReportTimer.
     */
    var reportTimer: Timer? = null
    var reportCount = 0
    var freeVipDialog: XToast<XToast<*>>? = null
    var rechargeWaitDialog: MyAppDialog? = null
    /**
     * Quick servers in list order. setServerVip takes the last entry in VIP mode and the first in
     * free mode; onClick and disconnect refill it from the quick stage's old list.
     */
    var serverList = arrayListOf<ServerInfo>()
    var menuUI: MainMenuWindow? = null
    /**
     * startConnRecord installs this on ConnServerListManager, which calls it while it works
     * through the quick servers; anything that touches views is moved onto the UI thread with
     * runOnUiThread.
     */
    val connProcessListener = object : ConnServerListManager.OnConnProcessListener {
        // Called when the manager gives up on a server. If isServerNoReply is false and the VPN
        // layer had flagged the server as not replying, reason 6 is reported; if it is false
        // without that flag, reason 2, a timeout, is reported. When isServerNoReply is true
        // nothing happens here.
        override fun onNextReportCheck(
            serverInfo: ServerInfo?,
            isServerNoReply: Boolean,
            retryCount: Int
        ) {
            // The no-reply flag is cleared before reporting, so a single failure is not reported
            // twice as reason 6.
            if (!isServerNoReply && mViewModel.isServerConnNoReply) {
                mViewModel.isServerConnNoReply = false
                addLog("上报连接过程，连接下一台错误: resean = 6")
                ConnectProcessStage.setConnectResult(6)
                reportConnResult(serverInfo)
                runOnUiThread {
                    // The failure screen appears only if this was the last server to try, as
                    // isServerErrorEnd decides; for earlier servers the report alone is sent.
                    if (isServerErrorEnd(serverInfo)) {
                        noVipErrorUI(6)
                    }
                }
            } else if (!isServerNoReply) {
                // With this flag set, reportConnResult skips its own move to the next server for
                // this failure and then clears the flag.
                mViewModel.isQuickHalfWayTimeout = true
                addLog("上报连接过程，连接下一台超时错误: resean = 2")
                ConnectProcessStage.setConnectResult(2)
                reportConnResult(serverInfo)
                if (isServerErrorEnd(serverInfo)) {
                    runOnUiThread { noVipErrorUI(2) }
                }
            }
        }

        // Overall timeout from the manager: the reason-2 failure screen shows only when
        // isServerErrorEnd says no server is left to try.
        override fun onConnTimeOut(serverInfo: ServerInfo?, isFinal: Boolean) {
            runOnUiThread {
                if (isServerErrorEnd(serverInfo)) {
                    noVipErrorUI(2)
                }
            }
        }

        // The manager asks for the next quick server. A user cancel consumes this request and
        // clears its flag. Otherwise the given server becomes current and the listener is stored,
        // so reportConnResult can later answer it with false.
        override fun onQuickNext(serverInfo: ServerInfo?, listener: OnCommonCallback<Boolean>) {
            if( mViewModel.isConnCancelByUser ) {
                mViewModel.isConnCancelByUser = false
                return
            }
            // isConnecting is cleared just before the task runs, so goToConnect's guard does not
            // refuse the next attempt.
            mViewModel.isQuickNextServerConn = true
            runOnUiThread {
                // Switch to the next quick server and connect again
                mViewModel.quickNextServerCallback = listener
                if (serverInfo != null) {
                    AppProfile.currentServerInfo = serverInfo
                }
                mViewModel.isConnecting = false
                MainActivityCheckTask(this@MainActivity, 2).run()
            }
        }
    }

    /**
     * Runs only while the "app_start" value is 1. It resets the value to 0 before fetching the
     * profile, so later resumes skip the check until something sets it to 1 again.
     */
    fun expiredVipCheck() {
        if (SPUtils.getSingleInt("app_start") == 1) {
            SPUtils.setSingle("app_start", 0)
            mViewModel.commonViewModel?.getDeviceUserProfile(MainActivityLambda12(this, 4))
        }
    }

    /**
     * Parses delay text by removing "ms" and "+", so "120ms" gives 120 and "999+ms" gives 999; any
     * other text makes toFloat throw. For VIP users a delay under 999 is scaled by 0.8 only in the
     * stored ConnStateInfo.delay (120 becomes 96), while the label shows the raw text.
     */
    fun pingSpeedUI(serverInfo: ServerInfo?, lastServerInfo: ServerInfo?, delayText: String) {
        var delay = delayText.replace("ms", "").replace("+", "").toFloat()
        // Zero or negative delays change nothing: no label update, no stored delay, no file line.
        if (!(delay <= 0f)) {
            if (delay < 999f && VipStatus.isVip()) {
                delay *= 0.8f
            }
            // "999+" marks a timeout. The label shows 999ms, unless the same server already has a
            // non-zero value on screen, in which case that last real value stays.
            if (delayText.startsWith("999+")) {
                // Keep the shown delay when the same server already reported a timeout
                val keepShown = mDatabind.btvDelayValue.text != "0ms"
                        && serverInfo != null && mViewModel.delayLastServerId == serverInfo.id
                if (!keepShown) {
                    if (serverInfo != null) {
                        mViewModel.delayLastServerId = serverInfo.id
                    }
                    mDatabind.btvDelayValue.text = "999ms"
                }
            } else {
                if (serverInfo != null) {
                    mViewModel.delayLastServerId = serverInfo.id
                }
                mDatabind.btvDelayValue.text = delayText
            }
            // The stored delay is the VIP-scaled whole number, e.g. 96 for a VIP user's "120ms".
            ConnStateInfo.delay = delay.toInt()
            val instance = ConnReportFileManager.getInstance()
            val currentDelay = ConnStateInfo.delay
            val uploadBytes = ConnStateInfo.uploadBytes
            val downloadBytes = ConnStateInfo.downloadBytes
            // A CSV line of upload, download, delay and time is sent to the report manager's
            // handler as message 997. This happens only while the manager is running with an open
            // writer and isGetAll is false; reportVpnStatus sets isGetAll to true when it asks for
            // the whole file.
            if (!instance.isGetAll && instance.isRunning && instance.fileWriter != null) {
                val line = uploadBytes.toString() + "," + downloadBytes + "," + currentDelay + "," +
                        System.currentTimeMillis() + System.lineSeparator()
                val message = Message()
                message.what = 997
                message.obj = line
                instance.handler?.sendMessage(message)
            }
        }
    }

    /**
     * Sends a Report.connectionStatus heartbeat with the VPN's current session duration, the
     * network type and the enter type. Nothing is sent while the duration is 0. The callback
     * ignores whether the call worked, and the disposable is stored under the same key so the view
     * model can dispose it.
     */
    fun reportConnFiveMinute(serverId: String) {
        val currentDuration = VPNBridge.getInstance().currentDuration
        if (currentDuration != 0L) {
            val viewModel = mViewModel
            val callback = OnCommonCallback<Boolean> { }
            val map = viewModel.newParamsMap("Report.connectionStatus")
            map["serverId"] = serverId
            map["from"] = 0
            map["uid"] = UserInfo.currentUserInfo.uid
            map["token"] = UserInfo.currentUserInfo.token
            map["type"] = NetworkUtils.getNetworkType().stringType()
            map["time"] = if (currentDuration == 0L) 300L else currentDuration
            map["vpn_use"] = AppProfile.currentServerVpnUse
            // The request tid is added only when a connect request produced one; goToConnect
            // clears it at the start of each attempt.
            if (AMConstants.currentConnReqTid.isNotEmpty()) {
                map["tid"] = AMConstants.currentConnReqTid
            }
            map["enterType"] = ConnectProcessStage.getEnterType()
            val disposable = viewModel.serviceApi.reportConnTimeGap(map)
                .subscribeOn(viewModel.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.getData(true) }, { callback.getData(false) })
            viewModel.addDispose("Report.connectionStatus", disposable)
        }
    }

    /**
     * Moves a VIP session to a free connection: disconnect, a new record with enter type 0, VIP
     * selection cleared, then connState 3 so onClick(2) takes the connect path.
     */
    fun vipInvalidToFreeConn() {
        // disconnect runs first because it clears isConnecting; startConnRecord returns without
        // resetting the record while that flag is set.
        disconnect()
        startConnRecord(0)
        mViewModel.isUserClickQuickServer = false
        mViewModel.selectVip.value = false
        mViewModel.pageMain.connState = 3
        onClick(2)
    }

    /**
     * Wires the views, checks whether another VPN is already up, registers the VPN-permission
     * launcher and creates the server list popup.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // Later code reaches this shared view model through mViewModel.commonViewModel with ?., so
        // any call made before this line would quietly do nothing.
        mViewModel.commonViewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
        ProfileManager.getInstance(this).loadVPNList(this)
        mDatabind.ivConnCountryIcon2.setImageResource(R.mipmap.aicon_real)
        mDatabind.btvFailMsg.setMovementMethod(LinkMovementMethod.getInstance())
        // Logs each time the failure layout becomes visible.
        mDatabind.clFailLayout.visibleChangeListener = VisibleChangeLayout.OnVisibleChangeListener { visible ->
            if (visible) {
                addLog("---> [不是提前上报]  使用失败UI显示...")
            }
        }
        mDatabind.ivTipClose.setOnClickListener { hideFreeVipUI() }
        mDatabind.llCustomLayout.setBackgroundResource( if (LocalUtil.isArLang(this)) R.drawable.bg_home_report_ar else R.drawable.bg_home_report )
        mDatabind.ivCustom.setOnClickListener { mDatabind.includeBar.ivMenu.performClick() }
        mDatabind.ivShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // Another VPN is active if the system reports a VPN network or a tunnel interface exists
        val isExtVPN = try {
            // The first check asks ConnectivityManager for a connected network of the VPN type.
            val networkInfo = (GlobalApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .getNetworkInfo(ConnectivityManager.TYPE_VPN)
            if (networkInfo != null && networkInfo.isConnected) {
                true
            } else {
                // If that finds nothing, any network interface named tun0 or ppp0 also counts as
                // another VPN.
                Collections.list(NetworkInterface.getNetworkInterfaces()).any {
                    val name = it.name
                    name.equals("tun0") || name.equals("ppp0")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (isExtVPN) {
            addLog("----> 用户在打开应用前已连接了其他VPN相关软件...")
        }
        mViewModel.pageConnect.listener = MainActivityLambda13(this, 1)
        // registerForActivityResult must run while the activity is being created, before it
        // starts, which is why the launcher is built here and not in the click path.
        vpnServiceLauncherCheck = registerForActivityResult( ActivityResultContracts.StartActivityForResult() ) {
            // When permission is granted, onClick(2) runs the connect path again, and this time
            // VpnService.prepare returns null.
            if (it.resultCode == RESULT_OK) {
                addLog("---> Grant VPN Service Permission OK!")
                onClick(2)
            } else {
                addLog("---> Grant VPN Service Permission Fail...")
            }
        }
        mDatabind.clVipGuide.setOnClickListener {
            onClick(1)
        }
        mDatabind.ivConnSpeedIcon.setOnClickListener {
            canRefreshVipGuide = true
            vipGuide()
        }
        mDatabind.llSpeedInfo.setOnClickListener { onClick(1) }
        // Only on the first init: the device profile is fetched, and the VIP guide is refreshed if
        // none comes back.
        if (mViewModel.isActivityInitNeedCheckQuick) {
            mViewModel.isActivityInitNeedCheckQuick = false
            mViewModel.commonViewModel?.getDeviceUserProfile { if (it == null) refreshVipGuide() }
        }
        // Closing the popup restarts the wave animation that onClick paused when it opened the
        // list.
        serverListPopup = ServerListPopup(this).apply {
            dismissListener = PopupWindow.OnDismissListener { runOnUiThread { waveAnim(true) } }
        }
        // Clears the last-success and last-failure server ids that this screen caches for other
        // screens.
        KMRoomUtils.appRoomCache.addKV("connect_server_success", "")
        KMRoomUtils.appRoomCache.addKV("connect_server_fail", "")
        Timber.e("----> Device is emulator ? " + (applicationContext as OVPNApplication).isEmulatorDevice)
        ShadowService.initSS(this, applicationContext as OVPNApplication)
    }

    /**
     * Builds and attaches the observers, restores the cached user and profile, and starts the
     * first user-info and quick-server-list requests. It also registers this screen for speed
     * updates and network changes.
     */
    override fun createObserver() {

        mViewModel.onIntegrityListener = OnCommonCallback { result ->
            addLog( "OnIntegrityChanged ==>  $result" )
        }

        mUserinfoObserver = MainActivityObserver(this, 0)

        // For each non-null profile: updates the available server count, picks the quick server
        // again unless only a profile refresh was asked for (refreshVipGuide), then redraws the
        // VIP guide.
        mProfileObserver = Observer { profile ->

            Timber.e("---> UserProfile 书写 观察者.... $profile")
            if (profile != null) {
                mViewModel.pageMain.setValidServerNum(profile.availableServerNum)
                // refreshVipGuide sets onResumeOnlyRefreshProfile to true and
                // forceRefreshDeviceVipInfo sets it to false; this decides whether a profile
                // update may change the chosen server.
                if (!mViewModel.onResumeOnlyRefreshProfile) {
                    setServerVip()
                }
                vipGuide()
            }
        }
        // uid and token come back from the cache first, so requests made before getDeviceUserInfo
        // answers can already use them.
        val userCache = UserInfo.currentUserInfo.getUserCache()
        if (userCache != null) {
            UserInfo.currentUserInfo.uid = userCache.uid
            UserInfo.currentUserInfo.token = userCache.token
        }
        // The cached profile is posted before the observer is attached. LiveData gives its latest
        // value to a new observer once the owner is active, so mProfileObserver still receives it.
        val profileCache = UserInfo.currentUserInfo.getUserProfile()
        if (profileCache != null) {
            UserInfo.userProfile = profileCache
            mViewModel.commonViewModel?.userProfile?.postValue(UserInfo.userProfile)
            UserProfile.setCacheVip(profileCache.vipType)
        }

        // The first argument true and the null callback go straight to getDeviceUserInfo.
        val viewModel = mViewModel.commonViewModel
        if (viewModel != null) {
            viewModel.userInfo.observe(this@MainActivity, mUserinfoObserver)
            viewModel.userProfile.observe(this@MainActivity, mProfileObserver)
            viewModel.getDeviceUserInfo(true, null)
        }

        mViewModel.serverTypeClickListener = OnCommonCallback { }

        selectVipObserver = Observer { isVip ->
            Timber.e("---> selectVipObserver 执行 " + isVip)
            setServerVipSelector(isVip)
            setServerVip()
        }
        mViewModel.selectVip.observe(this@MainActivity, selectVipObserver)

        clickTypeObserver = MainActivityObserver(this, 2)
        mViewModel.clickType.observe(this@MainActivity, clickTypeObserver)

        mDatabind.includeBar.ivConnCountryIcon.setOnClickListener { onClick(3) }
        mDatabind.includeBar.ivMenu.setOnClickListener {
            // The menu window is created on the first tap and reused after that; each tap shows or
            // hides it.
            val menu = menuUI ?: MainMenuWindow(this, mDatabind.root).also { menuUI = it; it.clickServerListListener = MainActivityPurchaseCallback(this, 1) }
            if( menu.isShow ) menu.hideUI()
            else menu.showUI()
        }
        mDatabind.includeBar2.ivBack.setOnClickListener {
            onClick(2)
        }
        quickServerListObserver = MainActivityDataObserver(this, 2)
        mViewModel.quickServerList.observe(this@MainActivity, quickServerListObserver)
        serverCertificateObserver = Observer { }
        mViewModel.serverCertificate.observe(this@MainActivity, serverCertificateObserver)
        // A server pushed by the view model becomes the current server and a connect starts at
        // once; null values are skipped.
        connServerObserver = Observer { serverInfo ->
            serverInfo?.let {
                addLog("--- connServerObserver it:" + serverInfo.logInfo())
                AppProfile.currentServerInfo = serverInfo
                goToConnect()
            }
        }

        mViewModel.connectServer.observe(this@MainActivity, connServerObserver)
        // A disconnect request from the view model acts only while the activity is not finishing
        // and a VPN is connected.
        mViewModel.disconnectReqListener = object : OnCommonCallback<Boolean> {
            override fun getData(ob: Boolean?) {
                if (!isFinishing() && AppProfile.isVPNConnected()) disconnect()
            }
        }

        mViewModel.commonViewModel?.activityInfoList
            ?.observe(this@MainActivity, MainActivityDataObserver(this, 1))

        // Requests the quick server list at startup; quickServerListObserver takes the result.
        mViewModel.getQuickStartListV2()
        // The speed listener is stored under the key "MainActivity", so registering it again, as
        // vpnServiceRestartAppCheck does, replaces it instead of adding a second one.
        VPNManager.Holder.vpnManager.speedListenerMap?.put("MainActivity", On3SpeedChangeListener(this::resetSpeedInfo))
        // Logs network loss; when the network comes back it also posts MainActivityTask with code
        // 5 to the UI thread.
        netChecker = NetChecker(this, object : NetChecker.OnNetCallback {
            override fun onNetOpen() {
                addLog("* * *> 网络重连成功！")
                runOnUiThread(MainActivityTask(this@MainActivity, 5))
            }
            override fun onNetLost() = addLog("* * *> 网络断开了！")
        })
    }

    /**
     * Speed callbacks are moved onto the UI thread. A null delay leaves the delay label and the
     * stored delay unchanged.
     */
    private fun resetSpeedInfo(upload: String?, download: String?, delay: String?) {
        runOnUiThread {
            mViewModel.pageConnect.uploadValue.set(upload)
            mViewModel.pageConnect.downloadValue.set(download)
            if (delay != null) {
                pingSpeedUI(AppProfile.currentServerInfo, mViewModel.beforeConnectedServerInfo, delay)
            }
        }
    }

    /**
     * If the VPN should be connected, checks that the tunnel for the server's vpnUse is still
     * alive and disconnects if it is not, so the screen does not show a dead session as connected.
     */
    override fun onResume() {
        super.onResume()
        if (AppProfile.isVPNConnected()) {
            val serverDt = AppProfile.currentServerData
            if (serverDt != null) {
                val vpnmanager = VPNManager.Holder.vpnManager
                var ssCheckErr: Boolean
                if( vpnmanager.useShadowSocket ) {
                    ssCheckErr = !ShadowService.isShadowServiceAlive
                } else {
                    ssCheckErr = !vpnmanager.isSSVPNAlive()
                }
                // && binds tighter than ||: vpnUse 1 is tested with isVPNAlive, and vpnUse 2 or 4
                // with the shadow service or isSSVPNAlive, depending on useShadowSocket. For
                // example, vpnUse 4 with useShadowSocket true and no live ShadowService
                // disconnects.
                if (serverDt.vpnUse == 1 && !vpnmanager.isVPNAlive || ( serverDt.vpnUse == 2 || serverDt.vpnUse == 4 ) &&  ssCheckErr ) {
                    disconnect()
                }
            }
        }
        // While the server list popup is open, only its VIP upgrade UI is refreshed, and the rest
        // of the resume work waits for a later resume.
        val popup = serverListPopup
        if (popup != null && popup.showing) {
            popup.checkUpgradeVipUI()
            return
        }
        waveAnim(true)
        AdvCacheTaskManager.taskManager.checkTaskList()
        mViewModel.commonViewModel?.getActivityInfoList()
        // While isActivityInit is set, the pending-order check runs; the flag is cleared right
        // after, so every later resume refreshes the VIP guide instead.
        if (!mViewModel.isActivityInit) {
            refreshVipGuide()
        } else {
            outstandingOrdersCheck()
        }
        mViewModel.isActivityInit = false
        tip13Notify()
    }

    /**
     * The payment kit is created with OutstandingOrdersPaymentListener as its listener and stored
     * in checkPaymentKit, so this screen keeps a reference to it.
     */
    private fun outstandingOrdersCheck() {
        val kit = KMGPaymentKit(this, OutstandingOrdersPaymentListener(this))
        kit.isProductUpdated = false
        checkPaymentKit = kit
    }

    /**
     * Launched in viewModelScope, which runs on the main dispatcher and is cancelled when the view
     * model is cleared.
     */
    private fun tip13Notify() {
        mViewModel.viewModelScope.launch {
            expiredVipCheck()
            notifyPermissionTip()
        }
    }

    override fun onPause() {
        super.onPause()
        waveAnim(false)
    }

    /**
     * Back never closes this screen. Without an open popup the whole task moves to the background.
     * With one, the popup closes, and if isAppUpgradeNeedShow is set it is cleared and a
     * non-forced upgrade check runs.
     */
    override fun onBackPressed() {
        val popup = serverListPopup
        if (popup == null || !popup.showing) {
            moveTaskToBack(true)
            return
        }
        popup.hide()
        if (mViewModel.isAppUpgradeNeedShow) {
            mViewModel.isAppUpgradeNeedShow = false
            checkAppUpgrade(false)
        }
    }

    /**
     * Before finishing, removes this screen's countdown callback from the global handler,
     * unregisters the network callback and finishes the recharge operator.
     */
    override fun finish() {
        GlobalHandler.Holder.globalHandler.callbackHashMap.remove(TAG)
        // unregisterNetworkCallback throws for a callback that is not registered; that error, and
        // a SecurityException while getting the service, are swallowed so finishing always goes
        // on.
        if ( netChecker != null) {
            var systemService: ConnectivityManager? = null
            try {
                systemService = netChecker!!.context!!.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            if (systemService != null) {
                try {
                    systemService.unregisterNetworkCallback(netChecker!!.networkCallback)
                } catch (e: Exception) {}
            }
        }
        reChargeOperator?.finish()
        super.finish()
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Fetches the remote config and hands it, converted by RDBViewModel.configOf, to
     * ReChargeResultCallback. Any error passes null, so that callback must accept null; isForce is
     * only passed through.
     */
    fun checkAppUpgrade(isForce: Boolean) {
        val viewModel = mViewModel
        val callback = ReChargeResultCallback(this, isForce)
        val map = viewModel.newParamsMap("Configure.getConfig")
        val disposable = viewModel.serviceApi.getThirdCustomInfo(map)
            .subscribeOn(viewModel.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> callback.getData(RDBViewModel.configOf(result)) }, { callback.getData(null) })
        viewModel.addDispose("Configure.getConfig", disposable)
    }

    /**
     * Starts one connection attempt to AppProfile.currentServerInfo. The isConnecting guard turns
     * repeated calls into no-ops until a result, a cancel or onQuickNext clears it. The screen
     * switches to the connecting layout, any tunnel is dropped, timing starts in
     * ConnectProcessStage and the server's extra info is requested; the VIP or free callback
     * object continues the attempt from there.
     */
    fun goToConnect() {
        if (!mViewModel.isConnecting) {
            if (AppProfile.currentServerInfo != null) {
                addLog("连接服务器类型： " + ConnectProcessStage.getEnterType())
                mDatabind.clFailLayout.visibility = View.GONE
                mDatabind.includeBar.llTitleLayout.visibility = View.GONE
                mDatabind.ivVipWeal.visibility = View.GONE
                mDatabind.tvVipWealTime.visibility = View.GONE
                mViewModel.pageMain.connState = 1
                mViewModel.isConnecting = true
                ShadowService.isConnecting = true
                mViewModel.isConnCancelByUser = false
                mDatabind.clConnecting.visibility = View.VISIBLE
                mDatabind.clVipGuide.visibility = View.GONE
                mViewModel.pageMain.setValidServerNum(UserInfo.userProfile.availableServerNum)
                mDatabind.tvCancel.visibility = View.VISIBLE
                mDatabind.cpProgress.visibility = View.VISIBLE
                mDatabind.cpProgress.progress = 0
                mDatabind.tvStatues.visibility = View.GONE
                mDatabind.clServerLayout.visibility = View.GONE
                mDatabind.clConnectServerLayout.visibility = View.GONE
                mDatabind.tvTip.visibility = View.GONE
                mDatabind.includeBar.clBarIconLayout.visibility = View.GONE
                mDatabind.llBar2Layout.visibility = View.VISIBLE
                // Any tunnel already running is stopped before the new attempt begins.
                VPNManager.Holder.vpnManager.disconnect()
                val currentServerInfo = AppProfile.currentServerInfo
                if (currentServerInfo != null) {
                    // The "#" in the string resource is replaced by the server's country name and
                    // a space.
                    mViewModel.pageMain.connTip.set(
                        getResText(R.string.connecting_step_3_vip).replace( "#", currentServerInfo.countryFirst + " " )
                    )
                }
                connAnim(true)
                // The connect ping and start time open this attempt's record; step 1 ends when the
                // extra-info request goes out.
                ConnectProcessStage.startConnPing()
                ConnectProcessStage.setStartConnTime(SystemClock.elapsedRealtime())
                // vpn_use and the request tid are reset, so this attempt's reports do not carry
                // values from the previous one.
                AppProfile.currentServerVpnUse =  0 
                AMConstants.currentConnReqTid = ""
                val serverInfo = AppProfile.currentServerInfo
                if (serverInfo != null) {
                    // A fresh attempt is not a change-server request, so the server pickers and
                    // the disconnect dialog behave normally again.
                    isFromChangeServerConnReq = false
                    // Both branches log, mark step 1 and time the request the same way; they
                    // differ only in the callback object that gets the extra info.
                    if (VipStatus.isVip()) {
                        addLog("获取VIP服务器扩展信息开始:(" + serverInfo.logInfo() + ")")
                        ConnectProcessStage.setStepEnd(1)
                        ConnectProcessStage.setExtraBegainTime(SystemClock.elapsedRealtime())
                        mViewModel.getServerExtra(serverInfo.id, MainActivityLambda16(this, serverInfo))
                    } else {
                        addLog("获取<非会员>服务器扩展信息开始:(" + serverInfo.logInfo() + ")")
                        ConnectProcessStage.setStepEnd(1)
                        ConnectProcessStage.setExtraBegainTime(SystemClock.elapsedRealtime())
                        mViewModel.getServerExtra(serverInfo.id, MainActivityLambda17(this, serverInfo))
                    }
                }
            }
        }
    }

    /**
     * Spins the progress ring one full turn over one second; it does not repeat on its own. false
     * cancels a turn in progress. The work always runs on the UI thread.
     */
    fun connAnim( start: Boolean ) {
        runOnUiThread {
            if( start ) {
                mDatabind.cpProgress.animate().rotationBy(360F).setDuration(1000L).start()
            } else {
                mDatabind.cpProgress.animate().cancel()
            }
        }
    }

    /**
     * The earth cover shows only in connState 2 (connected), with a VIP or free image.
     */
    fun coverUI() {
        if (mViewModel.pageMain.connState == 2) {
            mDatabind.sivEarthCover.visibility = View.VISIBLE
            mDatabind.sivEarthCover.setBackgroundResource(if (VipStatus.isVip()) R.mipmap.ic_earth_cover_vip else R.mipmap.ic_earth_cover_free)
        } else {
            mDatabind.sivEarthCover.visibility = View.GONE
        }
    }

    /**
     * Handles screen actions by type: 1 opens the speed screen and runs a TCP/UDP check, 2
     * connects or disconnects depending on connState, 3, 5 and 6 open the server list, and 4 opens
     * the premium screen. isFromRestart or skipReport stop the connected branch from calling
     * connSuccessReport.
     */
    fun onClick(type: Int, isFromRestart: Boolean = false, skipReport: Boolean = false) {
        when (type) {
            // Type 1 also sets canRefreshVipGuide, so the guide may change when the user comes
            // back.
            1 -> {
                canRefreshVipGuide = true
                startActivity(Intent(this, NetSpeedActivity::class.java))
                // The check's result goes to an empty callback.
                val checker = TCPAndUDPChecker()
                checker.checkValid(MainActivityLambda15(OnCommonCallback { }, checker))
            }
            2 -> {
                when (mViewModel.pageMain.connState) {
                    // connState 1 means two things. While isConnecting is set, this is a user
                    // cancel. Otherwise it is the finishing call from delayConnUI or from a
                    // restored session, and it draws the connected screen.
                    1 -> {
                        // The cancel stops the server walk, the pending extra-info and certificate
                        // requests and the tunnel. It sets connState to 2 and
                        // isFromCancelConnecting, so the nested onClick(2) takes the state-2
                        // branch and simply disconnects.
                        if (mViewModel.isConnecting) {
                            mViewModel.isConnCancelByUser = true
                            ConnServerListManager.instance.stop()
                            mViewModel.cancelDispose("Server.getExtraInfo")
                            mViewModel.cancelDispose("Server.getCertificate")
                            mViewModel.isConnecting = false
                            ShadowService.isConnecting = false
                            mViewModel.stopFakeConn()
                            mViewModel.isFromCancelConnecting = true
                            connAnim(false)
                            VPNManager.Holder.vpnManager.disconnect()
                            mViewModel.pageMain.connState = 2
                            onClick(2)
                            addLog("用户手动取消连接...")
                            // Result 1 marks a user cancel; addConnReportTask does not store it as
                            // a failed server, because only results above 1 count.
                            ConnectProcessStage.setConnectResult(1)
                            reportConnResult(null)
                            return
                        }
                        // From here the connected screen is drawn; connState 2 lets later taps
                        // disconnect.
                        connAnim(false)
                        // This flag makes the next disconnect upload the session's quality report
                        // once.
                        mViewModel.isHaveConnectedServer = true
                        mViewModel.pageMain.connState = 2
                        mDatabind.tvStatues.visibility = View.VISIBLE
                        mDatabind.includeBar.llTitleLayout.visibility = View.VISIBLE
                        mDatabind.tvStatues.setBackgroundResource( R.drawable.shape_c3_radius24 )
                        mDatabind.tvStatues.text = getResText(R.string.vpn_connected)
                        mDatabind.tvStatues.setTextWeight(BearTextView.BearTextWeight.MEDIUM)
                        mDatabind.tvTip.visibility = View.VISIBLE
                        mDatabind.tvTip.setBackgroundResource( R.drawable.shape_gray_feint_bg )
                        mDatabind.tvTip.text = getResText(R.string.connection_established_tip)
                        mDatabind.tvTip.setTextColor(getResColor(R.color.aaF9A5))
                        mDatabind.includeBar.clBarIconLayout.visibility = View.VISIBLE
                        mDatabind.llBar2Layout.visibility = View.GONE
                        mDatabind.clConnecting.visibility = View.GONE
                        mDatabind.tvCancel.visibility = View.GONE
                        mDatabind.cpProgress.visibility = View.GONE
                        mDatabind.cpProgress.progress = 0
                        mDatabind.includeBar.ivConnCountryIcon.visibility = View.VISIBLE
                        mDatabind.clServerLayout.visibility = View.GONE
                        mDatabind.clConnectServerLayout.visibility = View.VISIBLE
                        ConnServerListManager.instance.stop()
                        val currentServerInfo = AppProfile.currentServerInfo
                        if (currentServerInfo != null) {
                            // A copy of the connected server is kept; reportVpnStatus uses its id
                            // if the current server has changed by the time of the disconnect.
                            mViewModel.beforeConnectedServerInfo = currentServerInfo.copy()
                            loadImage(
                                mDatabind.ivConnCountryIcon2,
                                Uri.parse(
                                    AppProfile.getAssetsCountryIconPath( currentServerInfo.countryCode )
                                )
                            )
                            loadImage(
                                mDatabind.includeBar.ivConnCountryIcon,
                                Uri.parse(
                                    AppProfile.getAssetsCountryIconPath(
                                        AppProfile.currentServerInfo?.countryCode!!
                                    )
                                )
                            )
                            mViewModel.pageConnect.country =  currentServerInfo.countryFirst 
                            mDatabind.btvConnCountryName.text = mViewModel.pageConnect.country
                            // The connected server is cached for the next quick connect, under a
                            // VIP or a free key.
                            AppProfile.saveConnSuccessServerInfo()
                            val key = if (VipStatus.isVip()) "connect_server_vip" else "connect_server_free"
                            KMRoomUtils.appRoomCache.addKV(key, currentServerInfo.toCacheJson())
                            KMRoomUtils.appRoomCache.addKV("connect_server_success",
                                currentServerInfo.id.toString()
                            )
                            // Bus event 504 sends the connected server id, and the last-failed id
                            // is cleared because this server worked.
                            RxBusUtils.instance.post(504, currentServerInfo.id.toString())
                            KMRoomUtils.appRoomCache.addKV("connect_server_fail", "")
                            // Tells the quick stage info that its cached server has connected.
                            mViewModel.quickServerStageInfo?.checkCacheConnected( true )
                        }
                        val server = AppProfile.currentServerInfo
                        if (server != null) {
                            if (VipStatus.isVip()) {
                                mDatabind.includeBar.ivFreeVip.setImageResource( R.mipmap.icon_youhui )
                                mDatabind.ivConnType.setImageResource( R.mipmap.vip_icon )
                            } else {
                                mDatabind.includeBar.ivFreeVip.setImageResource( R.mipmap.icon_mianfei )
                                mDatabind.ivConnType.setImageResource( R.mipmap.icon_mianfei )
                            }
                            setConnVipGuideIconEnable( VipStatus.isVip() )
                            VPNManager.Holder.vpnManager.lastConnServerJson = server.toCacheJson()
                        }
                        coverUI()
                        if (VipStatus.isVip() && (AppProfile.currentServerInfo != null && VipStatus.isVip())) {
                            mDatabind.btvConnLimit.visibility = View.GONE
                        } else {
                            mDatabind.btvConnLimit.visibility = View.VISIBLE
                        }
                        // A restored session (isFromRestart) and callers with skipReport do not
                        // report a second success.
                        if (!isFromRestart && !skipReport) {
                            connSuccessReport()
                        }
                        mViewModel.commonViewModel?.getActivityInfoList()
                        // The 2 s report timer: every 300 s the quality file and a heartbeat.
                        GlobalHandler.Holder.globalHandler.uiHandler.post(MainActivityUiRunnable(this, true))
                    }
                    // Connected: a tap normally disconnects at once. After a cancel it only clears
                    // the cancel flag and disconnects. A change-server request first asks in a
                    // dialog, and choosing to stay keeps connState 2.
                    2 -> {
                        if (mViewModel.isFromCancelConnecting) {
                            mViewModel.isFromCancelConnecting = false
                            disconnect()
                            return
                        }
                        if (!isFromChangeServerConnReq) {
                            disconnect()
                            return
                        }
                        val dialog = MyAppDialog(
                            this, getResText(R.string.switch_server_title), getResText(R.string.switch_server_content), 5,
                            getResText(R.string.btn_disconnect), getResText(R.string.btn_close)
                        )
                        dialog.onClickListener = object : MyAppDialog.OnViewsClickListener {
                            override fun onClick(view: View, which: Int) {
                                if (which == 1) {
                                    disconnect()
                                } else {
                                    mViewModel.pageMain.connState = 2
                                }
                            }
                        }
                        dialog.show()
                    }
                    // Disconnected: the checks run in this order: network, VIP server without VIP,
                    // no server yet, VPN permission, then account token. The first check that
                    // fails returns.
                    3 -> {
                        // Only when both NetworkUtils checks report no connection is the
                        // no-network toast shown.
                        if (!NetworkUtils.isConnect() && !NetworkUtils.isConnected()) {
                            val toast = XToast<XToast<*>>(this)
                            toast.setContentView(R.layout.toast_main_tip)
                            toast.setDuration(2000)
                            toast.setOutsideTouchable(true)
                            toast.setText(R.id.tv_main_tip, GlobalApp.getResText(R.string.tip_no_network))
                            toast.setOnClickListener(R.id.tv_main_tip, XToast.OnClickListener<View> { t, _ -> t.cancel() })
                            toast.show()
                            return
                        }
                        // A VIP server chosen by a non-VIP user opens the premium screen instead
                        // of connecting.
                        if (AppProfile.currentServerInfo?.isVipServer == true) {
                            if (!VipStatus.isVip()) {
                                val intent = Intent(this, VipPremiumActivity::class.java)
                                intent.putExtra("from", 1)
                                intent.putExtra("vip_premium_mini", false)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                return
                            }
                        }
                        // With no server yet, the list is fetched again. isRefreshQuickServerList
                        // keeps taps from starting a second fetch while one is running.
                        if (AppProfile.currentServerInfo == null) {
                            val toast = XToast<XToast<*>>(this)
                            toast.setContentView(R.layout.toast_main_tip)
                            toast.setDuration(3000)
                            toast.setOutsideTouchable(true)
                            toast.setText(R.id.tv_main_tip, GlobalApp.getResText(R.string.tip_no_server_yet))
                            toast.setOnClickListener(R.id.tv_main_tip, XToast.OnClickListener<View> { t, _ -> t.cancel() })
                            toast.show()
                            if (!mViewModel.isRefreshQuickServerList) {
                                mViewModel.isRefreshQuickServerList = true
                                mViewModel.getQuickStartListV2(MainActivityLambda14(this, 0))
                            }
                            return
                        }
                        // VpnService.prepare returns an Intent only while the app has not been
                        // given VPN rights; the launcher's result reruns this path after the user
                        // agrees.
                        val prepareIntent = VpnService.prepare(this)
                        if (prepareIntent != null) {
                            vpnServiceLauncherCheck.launch(prepareIntent)
                            addLog("---> Request VPN Service Permissions...")
                            return
                        }
                        // A token and a server are both needed before the manager is armed.
                        if (UserInfo.currentUserInfo.token.isNotEmpty()
                            && AppProfile.currentServerInfo != null) {
                            // The quick stage's old list replaces serverList before setServerVip
                            // picks again.
                            val oldList = mViewModel.quickServerStageInfo?.getOldQuickList()
                            if (oldList != null) {
                                serverList.clear()
                                serverList.addAll(oldList)
                                setServerVip()
                            }
                            goToConnect()
                            val currentServerInfo = AppProfile.currentServerInfo
                            if (currentServerInfo != null) {
                                ConnectProcessStage.setServerId(currentServerInfo.id)
                            }
                            // The manager remembers this server as the last one tried, so
                            // reportConnResult and isServerErrorEnd can use it when a callback has
                            // no server.
                            val manager = ConnServerListManager.instance
                            val connServer = AppProfile.currentServerInfo
                            if (connServer != null) {
                                manager.lastConnServerId = connServer.id
                                manager.lastConnServer = connServer.copy()
                            }
                            // After reset, enter types 0 and 3 mark a quick connect, and the
                            // per-server timeout comes from the stage info when there is one.
                            manager.reset()
                            manager.isQuickConnectReq = ConnectProcessStage.getEnterType() == 0 || ConnectProcessStage.getEnterType() == 3
                            val stageInfo = manager.stageInfo
                            if (stageInfo != null) {
                                manager.checkTimeOut = stageInfo.serverConnectTimeOut
                            }
                            manager.isStopReq = false
                            // Only a manager that is not already running is started; its handler
                            // gets message 0 one second later.
                            if (!manager.isRunning) {
                                manager.isRunning = true
                                manager.setConnServer(manager.isQuickConnectReq)
                                val message = Message()
                                message.what = 0
                                manager.mHandler?.sendMessageDelayed(message, 1000)
                            }
                            return
                        }
                        // No token: a toast shows, then whichever of the user info and the server
                        // list is missing is requested again.
                        val toast = XToast<XToast<*>>(this)
                        toast.setContentView(R.layout.toast_main_tip)
                        toast.setDuration(2000)
                        toast.setOutsideTouchable(true)
                        toast.setText(R.id.tv_main_tip, GlobalApp.getResText(R.string.tip_account_not_ready))
                        toast.setOnClickListener(R.id.tv_main_tip, XToast.OnClickListener<View> { t, _ -> t.cancel() })
                        toast.show()
                        if (UserInfo.currentUserInfo.token.isEmpty()) {
                            mViewModel.commonViewModel?.getDeviceUserInfo(true, null)
                        }
                        if (AppProfile.currentServerInfo == null) {
                            mViewModel.getQuickStartListV2()
                        }
                    }
                }
            }
            // Types 3, 5 and 6 differ only in GLOBAL_SHOW_ALL: 3 sets it true, 5 false, and 6 true
            // only for non-VIP users. Each pauses the wave while the popup is open.
            3 -> {
                canRefreshVipGuide = true
                ServerListConfig.GLOBAL_SHOW_ALL = true
                serverListPopup?.show()
                waveAnim(false)
            }
            4 -> {
                mDatabind.clFailLayout.visibility = View.GONE
                val intent = Intent(this, VipPremiumActivity::class.java)
                intent.putExtra("from", 1)
                intent.putExtra("vip_premium_mini", false)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            5 -> {
                canRefreshVipGuide = true
                ServerListConfig.GLOBAL_SHOW_ALL = false
                serverListPopup?.show()
                waveAnim(false)
            }
            6 -> {
                canRefreshVipGuide = true
                ServerListConfig.GLOBAL_SHOW_ALL = !VipStatus.isVip()
                serverListPopup?.show()
                waveAnim(false)
            }
        }
    }

    /**
     * Switches the VIP and free selector rows and stores the choice in
     * AMConstants.isSelectVipServer, which setServerVip reads. It does nothing during a
     * change-server request.
     */
    fun setServerVipSelector(isVip: Boolean) {
        if( isFromChangeServerConnReq ) return
        AMConstants.isSelectVipServer =  isVip 
        if (isVip) {
            mDatabind.ivVipCheck.isSelected = true
            mDatabind.ivVipArrow.isSelected = true
            mDatabind.ivVipIcon.isSelected = true
            mDatabind.btvVipTip.setTextColor(getResColor(R.color.FFFFFF))
            mDatabind.llVipServerCountry.visibility = View.VISIBLE
            mDatabind.ivFreeCheck.isSelected = false
            mDatabind.ivFreeArrow.isSelected = false
            mDatabind.ivFreeIcon.isSelected = false
            mDatabind.btvFreeTip.setTextColor(getResColor(R.color.boulder))
            mDatabind.llFreeServerCountry.visibility = View.GONE
        } else {
            mDatabind.ivVipCheck.isSelected = false
            mDatabind.ivVipArrow.isSelected = false
            mDatabind.ivVipIcon.isSelected = false
            mDatabind.btvVipTip.setTextColor(getResColor(R.color.boulder))
            mDatabind.llVipServerCountry.visibility = View.GONE
            mDatabind.ivFreeCheck.isSelected = true
            mDatabind.ivFreeArrow.isSelected = true
            mDatabind.ivFreeIcon.isSelected = true
            mDatabind.btvFreeTip.setTextColor(getResColor(R.color.FAAA))
            mDatabind.llFreeServerCountry.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the quick server for the selected mode: VIP mode (a VIP user or a chosen VIP row)
     * takes the last serverList entry, and free mode takes the first; for [A, B, C] that is C and
     * A. Skipped while connecting or during a change-server request.
     */
    fun setServerVip() {
        if (!isFromChangeServerConnReq && !mViewModel.isConnecting) {
            val pageMain = mViewModel.pageMain
            // For a VIP user VIP mode always applies, whatever the selector says.
            pageMain.selectVipServer =  VipStatus.isVip() || AMConstants.isSelectVipServer
            if (pageMain.selectVipServer) {
                if (mViewModel.isLastServerFreeAndFull) {
                    mViewModel.isLastServerFreeAndFull = false
                    mDatabind.clFailLayout.visibility = View.GONE
                }
                // When the "vpn_notify_open_app" value is "1", the session is restored by
                // vpnServiceRestartAppCheck instead of choosing from the list.
                if (isVPNRestartApp()) {
                    mViewModel.limitByRestartAppService = true
                    mViewModel.isUserClickQuickServer = false
                    vpnServiceRestartAppCheck()
                } else {
                    // A connected VPN keeps its server unless the user just tapped a quick server;
                    // that tap flag is cleared in both cases.
                    if (!AppProfile.isVPNConnected() || mViewModel.isUserClickQuickServer) {
                        mViewModel.isUserClickQuickServer = false
                        if (serverList.isNotEmpty()) AppProfile.currentServerInfo = (
                            serverList[serverList.size - 1]
                        )
                    }
                }
                // The row is redrawn for whatever server is current, even if this call did not
                // change it.
                setVipQuickUI(AppProfile.currentServerInfo)
            } else {
                if (isVPNRestartApp()) {
                    mViewModel.limitByRestartAppService = true
                    mViewModel.isUserClickQuickServer = false
                    vpnServiceRestartAppCheck()
                } else {
                    if (!AppProfile.isVPNConnected() || mViewModel.isUserClickQuickServer) {
                        mViewModel.isUserClickQuickServer = false
                        if ( serverList.isNotEmpty() ) {
                            AppProfile.currentServerInfo = serverList[0]
                        }
                    }
                }
                setFreeQuickUI(AppProfile.currentServerInfo)
            }
        }
    }

    /**
     * Draws the VIP quick row; a null server leaves it as it is.
     */
    fun setVipQuickUI(serverInfo: ServerInfo?) {
        if (serverInfo != null) {
            loadImage(
                mDatabind.ivVipCountryIcon,
                Uri.parse(
                    AppProfile.getAssetsCountryIconPath(serverInfo.countryCode)
                )
            )
            mViewModel.pageMain.vipServerCountry =  serverInfo.countryFirst 
            mDatabind.btvVipCountryName.setText(
                mViewModel.pageMain.vipServerCountry
            )
            // The "default" label is hidden only for VIP users once quick stage info exists.
            mDatabind.btvVipCountryDefault.setVisibility(
                if (mViewModel.quickServerStageInfo != null && VipStatus.isVip()
                ) View.GONE else View.VISIBLE
            )
        }
    }

    /**
     * Draws the free quick row; a null server leaves it as it is.
     */
    fun setFreeQuickUI(serverInfo: ServerInfo?) {
        if (serverInfo != null) {
            loadImage(
                mDatabind.ivFreeCountryIcon,
                Uri.parse(
                    AppProfile.getAssetsCountryIconPath( serverInfo.countryCode )
                )
            )
            mViewModel.pageMain.freeServerCountry =  serverInfo.countryFirst 
            mDatabind.btvFreeCountryName.setText(
                mViewModel.pageMain.freeServerCountry
            )
            // The "default" label is hidden once the stage info has a record of a free connection.
            val stageInfo = mViewModel.quickServerStageInfo
            mDatabind.btvFreeCountryDefault.setVisibility(
                if ( stageInfo != null && stageInfo.isFreeConnRecord
                ) View.GONE else View.VISIBLE
            )
        }
    }

    /**
     * Loads with the application context, so the request follows the application's lifecycle and
     * not this activity's.
     */
    fun loadImage(view: ImageView, uri: Uri) {
        try {
            // An IllegalArgumentException from Glide is swallowed and the image stays unchanged.
            Glide.with(GlobalApp.getApp()).asDrawable().load(uri).into(view)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * View.post queues the work on the UI thread, so any thread may call this; the task is skipped
     * if the activity is finishing by then. It differs from vipErrorUI only in the value 1 passed
     * to ConnResultErrorTask, where vipErrorUI passes 0.
     */
    fun noVipErrorUI(reason: Int) {
        mDatabind.clFailLayout.post {
            if (isFinishing) return@post
            addLog("---> connect fail UI, reason = $reason")
            ConnResultErrorTask(reason, this, 1).run()
        }
    }

    /**
     * Same path as noVipErrorUI, but with 0 as the last ConnResultErrorTask argument.
     */
    fun vipErrorUI( reason: Int ) {
        mDatabind.clFailLayout.post {
            if (isFinishing) return@post
            addLog("---> vip connect fail UI, reason = $reason")
            ConnResultErrorTask(reason, this, 0).run()
        }
    }

    /**
     * Status callback from the VPN layer; view work is posted to the UI handler. The branches are
     * tried in order and the first match returns.
     */
    override fun onConnStateChange(tag: String, connectionStatus: ConnectionStatus) {
        if (isFinishing()) return
        Timber.e("####  MainActivity onConnStateChange :  " + connectionStatus.name + "   mViewModel.isConnecting = " + mViewModel.isConnecting)
        // NOTCONNECTED during an attempt marks the server as not replying, so a later
        // onNextReportCheck reports reason 6. After one second the manager is pushed past its
        // timeout so it moves on.
        if (mViewModel.isConnecting && connectionStatus == ConnectionStatus.LEVEL_NOTCONNECTED) {
            mViewModel.isServerConnNoReply = true
            mViewModel.stopFakeConn()
            GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
                // Force the server list manager to move on to the next server
                val manager = ConnServerListManager.instance
                // For example, a checkTimeOut of 10 sets connCount to 11, one past the limit.
                manager.connCount = manager.checkTimeOut + 1
                manager.isFromForceNext = true
            }, 1000)
            return
        }
        // After a user cancel every further status is ignored; only a log line is posted.
        if ( mViewModel.isConnCancelByUser ) {
            GlobalHandler.Holder.globalHandler.uiHandler.post {
                addLog("--> 用户已经取消连接，不执行任何操作")
            }
            return
        }
        // CONNECTED while connState is already 2 finishes only an attempt still marked as
        // connecting. The flag is tested and cleared here, before posting, so a repeated CONNECTED
        // finds it false and does not run connectSuccess again.
        if (connectionStatus == ConnectionStatus.LEVEL_CONNECTED && mViewModel.pageMain.connState == 2) {
            if (mViewModel.isConnecting) {
                mViewModel.isConnecting = false
                ShadowService.isConnecting = false
                GlobalHandler.Holder.globalHandler.uiHandler.post {
                    connectSuccess()
                }
            }
            return
        }
        // Every other status is handled on the UI thread: CONNECTED during an attempt succeeds,
        // and NOTCONNECTED while connected disconnects.
        GlobalHandler.Holder.globalHandler.uiHandler.post {
            Timber.e("---> $tag status: " + connectionStatus.name)
            if (connectionStatus == ConnectionStatus.LEVEL_CONNECTED && mViewModel.isConnecting) {
                mViewModel.isConnecting = false
                ShadowService.isConnecting = false
                connectSuccess()
            } else if (connectionStatus == ConnectionStatus.LEVEL_NOTCONNECTED && mViewModel.pageMain.connState == 2) {
                disconnect()
            }
        }
        addLog("VPN Connect status = " + connectionStatus.name + " ")
    }

    /**
     * Resets to the disconnected screen (connState 3), stops the tunnel and the server walk and
     * zeroes the speed and delay text. A session that had connected triggers its quality report
     * once. It also picks the quick server again and redraws the guide.
     */
    fun disconnect() {
        AppProfile.currentConnState = ConnectionStatus.LEVEL_NOTCONNECTED
        mViewModel.pageMain.connState = 3
        mDatabind.tvStatues.visibility = View.VISIBLE
        mDatabind.includeBar.llTitleLayout.visibility = View.VISIBLE
        mDatabind.tvStatues.setBackgroundResource( R.drawable.shape_c6_radius24 )
        mDatabind.tvStatues.text = getResText(R.string.tab5_connect_status0)
        mDatabind.tvStatues.setTextWeight(BearTextView.BearTextWeight.SEMIBOLD)
        connAnim(false)
        mDatabind.tvTip.visibility = View.VISIBLE
        mDatabind.tvTip.setBackgroundResource(R.drawable.shape_gray_feint_bg)
        mDatabind.tvTip.text = mViewModel.pageMain.unConnectSpan
        mDatabind.tvTip.setTextColor(getResColor(R.color.abbafd))
        mDatabind.includeBar.ivConnCountryIcon.visibility = View.GONE
        mDatabind.clServerLayout.visibility = View.VISIBLE
        mDatabind.clConnectServerLayout.visibility = View.GONE
        mViewModel.isConnecting = false
        ShadowService.isConnecting = false
        mDatabind.includeBar.clBarIconLayout.visibility = View.VISIBLE
        mDatabind.llBar2Layout.visibility = View.GONE
        mViewModel.isQuickNextServerConn = false
        mViewModel.pageConnect.delayValue.set("0ms")
        mDatabind.btvDelayValue.setText("0ms")
        mDatabind.clConnecting.visibility = View.GONE
        mDatabind.tvCancel.visibility = View.GONE
        mDatabind.cpProgress.visibility = View.GONE
        mDatabind.cpProgress.progress = 0
        VPNManager.Holder.vpnManager.disconnect()
        val freeString = "0 kb/s"
        mViewModel.pageConnect.uploadValue.set( freeString )
        mViewModel.pageConnect.downloadValue.set( freeString )
        coverUI()
        // isHaveConnectedServer is cleared before the report, so calling disconnect twice does not
        // report twice.
        if (mViewModel.isHaveConnectedServer) {
            mViewModel.isHaveConnectedServer = false
            // This flag makes reportVpnStatus report under the id of the server that was actually
            // connected.
            mViewModel.isDisconnectToCancelReportFile = true
            reportVpnStatus(AppProfile.currentServerVpnUse)
        }
        // setServerVip runs only once selectVip has a value.
        if (!isFromChangeServerConnReq && mViewModel.selectVip.value != null) {
            setServerVip()
        }
        ConnStateInfo.reset()
        connAnim(false)
        canRefreshVipGuide = true
        vipGuide()
        mViewModel.commonViewModel?.getActivityInfoList()
        ConnServerListManager.instance.stop()
        addLog("VPN连接或请求连接断开...")
        KMRoomUtils.appRoomCache.addKV("connect_server_success", "")
        // After a connected quick stage or a restored session, the old quick list is loaded again
        // and bus event 503 is posted; both flags are cleared so this happens once.
        if (mViewModel.quickServerStageInfo?.isFromConnected == true || mViewModel.restartAppLikeGoogle) {
            mViewModel.quickServerStageInfo?.isFromConnected = false
            mViewModel.restartAppLikeGoogle = false
            val oldList = mViewModel.quickServerStageInfo?.getOldQuickList()
            if (oldList != null) {
                serverList.clear()
                serverList.addAll(oldList)
                setServerVip()
            }
            RxBusUtils.instance.post(503, "")
        }
    }

    /**
     * Parses duration JSON from the VPN layer into ConnDtInfo and reports it. Entries without a
     * serverId are dropped, missing strings become "", and a missing tid falls back to the current
     * request tid. Bad JSON is logged and skipped.
     */
    fun reportConnDuration(detailJson: String?) {
        detailJson?.let {
            try {
                val info = Gson().fromJson(it, ConnDtInfo::class.java)
                // Both result callbacks are empty, so a failed report is not retried here.
                if (info.serverId != null) {
                    mViewModel.reportDisconnectDuration(
                        info.serverId, info.time, info.uid?: "", info.token?: "",
                        info.netType?: "", info.tid?: AMConstants.currentConnReqTid,
                        info.enterType, info.vpnUse, OnCommonCallback { }, OnCommonCallback { }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * VIP users get a plain speed icon that cannot be clicked; free users get the guide background
     * and a click that sets canRefreshVipGuide and redraws the guide (see initViews).
     */
    fun setConnVipGuideIconEnable( isVip: Boolean ) {
        if (isVip) {
            mDatabind.ivConnSpeedIcon.background = null
            mDatabind.ivConnSpeedIcon.isClickable = false
        } else {
            mDatabind.ivConnSpeedIcon.setBackgroundResource(R.mipmap.ic_conn_speed_guide)
            mDatabind.ivConnSpeedIcon.isClickable = true
        }
    }

    /**
     * Not shown while the app is blocked or an upgrade prompt is visible. Otherwise it clears
     * isVipExpiredNeedShow, so the dialog shows once, and chooses the trial or paid text.
     */
    fun vipExpiredUI( isTrail: Boolean ) {
        if (isAppCantUse || upgreadeTip != null && upgreadeTip!!.isShowing) return
        mViewModel.isVipExpiredNeedShow = false
        // A trial expiry counts as a non-paying user; anything else counts as paid.
        val isCharged = !isTrail
        val dialog = VipExpiredDialog(this)
        dialog.clickListener = VipExpiredClickListener(isTrail, this)
        dialog.isChargedUserType = isCharged
        dialog.mDialog!!.setText(R.id.tv_expired_desc, if (isCharged) GlobalApp.getResText(R.string.vip_expired_paid_desc) else GlobalApp.getResText(R.string.vip_expired_trial_desc))
        dialog.mDialog!!.show()
    }

    /**
     * Shows the free-VIP badge and starts a one-second countdown of vipFreeLessTime on the global
     * UI handler. Each message 2 takes one second off, updates the text and schedules the next
     * one. startVipFreeTime keeps a second chain from starting.
     */
    fun freeVipTime() {
        mDatabind.ivVipWeal.visibility = View.VISIBLE
        mDatabind.tvVipWealTime.visibility = View.VISIBLE
        if (!mViewModel.startVipFreeTime) {
            mViewModel.startVipFreeTime = true
            val globalHandler = GlobalHandler.Holder.globalHandler
            globalHandler.callbackHashMap.put(TAG, object : GlobalHandler.GlobalHandlerMsgCallBack {
                override fun onUIMessage(msg: Message?) {
                    if (msg?.what == 2 && mViewModel.startVipFreeTime && !isFinishing()) {
                        // The value is decreased first, then formatted. Zero or less shows "00:00"
                        // and still schedules the next tick.
                        mViewModel.vipFreeLessTime--
                        mDatabind.tvVipWealTime.text = if (mViewModel.vipFreeLessTime <= 0) {
                            "00:00"
                        } else {
                            val min = mViewModel.vipFreeLessTime / 60
                            // Under 60 minutes the hour part is 0. Otherwise 3725 s gives 62
                            // minutes, that is hour 1, minute 2 and second 5, each part passed
                            // through TimeUtils.unitFormat.
                            if (min < 60) {
                                val sec = mViewModel.vipFreeLessTime % 60
                                TimeUtils.unitFormat(0) + ":" + TimeUtils.unitFormat(min) + ":" + TimeUtils.unitFormat(sec)
                            } else {
                                val hour = min / 60
                                // More than 99 hours shows a fixed "99:59:59".
                                if (hour > 99) "99:59:59" else {
                                    val minute = min % 60
                                    val sec = mViewModel.vipFreeLessTime % 60
                                    TimeUtils.unitFormat(hour) + ":" + TimeUtils.unitFormat(minute) + ":" + TimeUtils.unitFormat(sec)}
                            }
                        }
                        // The next tick is scheduled only while the countdown is active and the
                        // activity is alive, so either one stops the chain.
                        GlobalHandler.Holder.globalHandler.uiHandler.sendEmptyMessageDelayed(2, 1000)
                    }
                }
                override fun onThreadMessage(msg: Message?) {}
            } )
            // This first message starts the chain; the callback stored under TAG handles every
            // message after it.
            globalHandler.uiHandler.sendEmptyMessageDelayed(2, 1000)
        }
    }

    /**
     * Setting onResumeOnlyRefreshProfile to false lets the profile observer pick the quick server
     * again, not just redraw the guide.
     */
    fun forceRefreshDeviceVipInfo() {
        mViewModel.onResumeOnlyRefreshProfile = false
        mViewModel.commonViewModel?.getDeviceUserProfile()
    }

    /**
     * freeVipTime runs 100 ms later, after the badge view has been posted to.
     */
    fun showFreeVipDays() {
        mDatabind.ivVipWeal.postDelayed( { freeVipTime() },  100)
    }

    /**
     * Hides the badge, cancels the free-VIP dialog and ends the countdown. Removing the callback
     * stops the ticks from reaching this screen.
     */
    fun hideFreeVipUI() {
        mDatabind.ivVipWeal.visibility = View.GONE
        mDatabind.tvVipWealTime.visibility = View.GONE
        freeVipDialog?.cancel()
        val globalHandler = GlobalHandler.Holder.globalHandler
        // This removes every pending message 2 on the shared UI handler, not only the ones this
        // screen sent.
        globalHandler.uiHandler.removeMessages( 2 )
        globalHandler.callbackHashMap.remove(TAG )
    }

    /**
     * true starts the SVGA wave once until it is stopped again; false, or true while it is already
     * playing, stops it.
     */
    fun waveAnim(isStart: Boolean) {
        if (isStart && !isWavePlaying) {
            isWavePlaying = true
            ImageUtils.playSVGA( "main_wave.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parse finishes later, so the activity and the view are checked again
                    // before the drawable is set.
                    if (isFinishing || mDatabind.sivWave == null) return
                    mDatabind.sivWave.stopAnimation(true)
                    val drawable = SVGADrawable(
                        videoItem,
                        SVGADynamicEntity()
                    )
                    mDatabind.sivWave.setImageDrawable(drawable)
                    mDatabind.sivWave.startAnimation()
                }

                override fun onError() {}
            })
        } else {
            // The flag is reset only when the view exists, so a start after this works again.
            val sivWave = mDatabind.sivWave
            if (sivWave != null) {
                sivWave.stopAnimation(sivWave.clearsAfterStop)
                sivWave.clearAnimation()
                sivWave.background = null
                isWavePlaying = false
            }
        }
    }

    /**
     * Duration data from the VPN layer goes to reportConnDuration.
     */
    override fun onGetCDT(info: String?) {
        reportConnDuration(info)
    }

    /**
     * VPN log lines are added to the app log upload queue with a prefix.
     */
    override fun onOVLog(info: String?) {
        if (info != null) {
            addLog("Clogs line-> $info")
        }
    }

    /**
     * Handled the same way as onGetCDT.
     */
    override fun onReport(info: String?) {
        reportConnDuration(info)
    }

    /**
     * Marks the VPN as connected, reports success, then opens the speed screen and schedules the
     * connected screen. For non-VIP users those last steps wait until AdvCacheTaskManager's go
     * runs the block.
     */
    fun connectSuccess() {
        AppProfile.currentConnState = ConnectionStatus.LEVEL_CONNECTED
        connSuccessReport()
        mViewModel.stopFakeConn()
        if ( VipStatus.isVip() ) {
            canRefreshVipGuide = true
            startActivity( Intent( this, NetSpeedActivity::class.java ) )
            delayConnUI()
        } else {

            // For non-VIP users, the speed screen and the connected screen open only when go runs
            // this block.
            AdvCacheTaskManager.taskManager.go {
                canRefreshVipGuide = true
                startActivity( Intent( this, NetSpeedActivity::class.java ) )
                delayConnUI()
            }
        }
    }

    /**
     * 500 ms later, onClick(2, true) draws the connected screen while connState is still 1.
     * isFromRestart true keeps connSuccessReport from running again.
     */
    fun delayConnUI() {

        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed( { if (!isFinishing) onClick(2, true) },  500)
    }

    /**
     * Cancels the report timer state, restarts the ring spin one second later, and reports result
     * 0 for the attempt as final.
     */
    fun connSuccessReport() {

        cancelReportTimer() // 关闭定时上报任务

        // One second later the ring turns again; connAnim itself posts the work to the UI thread.
        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed( { connAnim(true) },  1000)

        ConnectProcessStage.setConnectResult( 0 )
        addLog("上报连接过程，连接成功！" )
        reportConnResult( null )
    }

    /**
     * Decides whether a failure ends the attempt. Outside a quick connect (enter types 0 and 3),
     * or when ConnectProcessStage allows no next-error step, every failure is final. Otherwise a
     * failure is final only on the last quick server for the user's VIP state: if that server has
     * id 7, a failure on 5 returns false and a failure on 7 returns true.
     */
    fun isServerErrorEnd( serverInfo: ServerInfo? ): Boolean {
        if ((ConnectProcessStage.getEnterType() == 0 || ConnectProcessStage.getEnterType() == 3)
            && ConnectProcessStage.isConnCanNextError()) {
            var lastServerInfo : ServerInfo? = null
            // With no server given, the manager's lastConnServer is compared. If there is none, or
            // no last quick server, the failure counts as final.
            if( serverInfo == null ) {
                val connServer = ConnServerListManager.instance.lastConnServer
                if (connServer != null) {
                    if (mViewModel.quickServerStageInfo != null) {
                        lastServerInfo = mViewModel.quickServerStageInfo!!.getLastServer(VipStatus.isVip())
                    }
                    if (lastServerInfo != null) {
                        return lastServerInfo.id == connServer.id
                    }
                }
            } else {
                if (mViewModel.quickServerStageInfo != null) {
                    lastServerInfo = mViewModel.quickServerStageInfo!!.getLastServer(VipStatus.isVip())
                }
                // With a server given, false means more quick servers are left.
                if (lastServerInfo != null && lastServerInfo.id != serverInfo.id) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Stops the connect ping, sets the reported server id (the given server, else the manager's
     * lastConnServerId) and uploads the attempt. In a quick connect that failed before the last
     * server, it sends an interim report and may move on; otherwise it ends the walk.
     */
    fun reportConnResult( serverInfo: ServerInfo? ) {
        ConnectProcessStage.stopConnPing()
        var reportServer: ServerInfo? = serverInfo
        // The id is set before the quick-connect check, so an interim report also carries the
        // right server.
        ConnectProcessStage.setServerId(
            reportServer?.id ?: ConnServerListManager.instance.lastConnServerId
        )
        if((ConnectProcessStage.getEnterType() == 0 || ConnectProcessStage.getEnterType() == 3) &&
            ConnectProcessStage.isConnCanNextError()) {

            if (reportServer == null) {
                reportServer = ConnServerListManager.instance.lastConnServer
            }
            if( reportServer != null ) {
                val lastServerInfo: ServerInfo? = if (mViewModel.quickServerStageInfo != null) {
                    mViewModel.quickServerStageInfo!!.getLastServer( VipStatus.isVip() )
                } else null
                // A failure before the last quick server: the interim report does not store a
                // final failure or post bus event 505.
                if (lastServerInfo != null && lastServerInfo.id != reportServer.id) {
                    addConnReportTask( false )
                    // Unless the failure was a mid-way timeout or reason 6, the next server is
                    // triggered: through the stored quickNextServerCallback with false, or, if
                    // there is none, by pushing the manager past its timeout.
                    if ( !mViewModel.isQuickHalfWayTimeout && ConnectProcessStage.getConnectResult() != 6) {
                        if (mViewModel.quickNextServerCallback == null) {
                            val manager = ConnServerListManager.instance
                            manager.connCount = manager.checkTimeOut + 1
                            manager.isFromForceNext = true
                        }
                        mViewModel.quickNextServerCallback?.getData( false )
                    }
                    mViewModel.isQuickHalfWayTimeout = false
                    return
                }
            }
        }
        // Final outcome: the walk stops, the final report is sent and the collected app log is
        // uploaded.
        ConnServerListManager.instance.stop()
        addConnReportTask( true )
        UserAppLogDispatcher.Builder.dispatcher.executeUpload( false )
    }

    /**
     * Stamps the end time and uploads ConnectProcessStage.reportMap plus vpn_use. Results above 1
     * (neither success 0 nor user cancel 1) store the server id as the last failure, and only the
     * final report (last true) also posts bus event 505.
     */
    fun addConnReportTask( last: Boolean ) {
        ConnectProcessStage.setEndConnTime( SystemClock.elapsedRealtime() )
        // Results above 1 mean failures; success is 0 and a user cancel is 1.
        if (ConnectProcessStage.getConnectResult() > 1) {
            KMRoomUtils.appRoomCache.addKV( "connect_server_fail", ConnectProcessStage.getServerId().toString() )
            if( last ) {
                RxBusUtils.instance.post(505,
                    ConnectProcessStage.getServerId().toString())
            }
        }
        val map = ConnectProcessStage.reportMap
        try {
            // spendTime is only checked for logging: commas are removed first, so "1,250" reads as
            // 1250, and a value of 0 or less adds a log line.
            if (map["spendTime"] != null) {
                val value = map["spendTime"].toString().replace( ",", "", true ).toFloat()
                Timber.e("<---- spendTime = $value")
                if (value <= 0) addLog("出现连接过程时长为0的情况.......")
            }
        } catch ( e: ClassCastException ) {
        } catch ( e: NullPointerException ) {
        }
        val viewModel = mViewModel
        val callback = OnCommonCallback<Boolean> { }
        val params = viewModel.newParamsMap("User.uploadProcessStatus")
        // The report map's entries are copied into the request parameters.
        params.putAll(map)
        params["vpn_use"] = AppProfile.currentServerVpnUse
        val disposable = viewModel.serviceApi.reportConnProcessStatus(params)
            .subscribeOn(viewModel.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.getData(true) }, { callback.getData(false) })
        viewModel.addDispose("User.uploadProcessStatus", disposable)
    }

    /**
     * Asks ConnReportFileManager for the whole quality file (isGetAll, then message 996 after one
     * second) and registers ReportConnStatusCallback under "MainActivity" with the server id and
     * vpnUse. Nothing happens without a current server.
     */
    fun reportVpnStatus( vpnUse: Int ) {
        val serverInfo = AppProfile.currentServerInfo
        if (serverInfo != null) {
            try {
                var currentLocalConfigId = serverInfo.id
                // On a disconnect report the id of the server that was actually connected wins
                // when it differs from the current one.
                if (mViewModel.isDisconnectToCancelReportFile) {
                    val before = mViewModel.beforeConnectedServerInfo
                    if (before != null && currentLocalConfigId != before.id) {
                        currentLocalConfigId = before.id
                    }
                }
                val instance = ConnReportFileManager.getInstance()
                instance.isGetAll = true
                // The id is passed wrapped in an IntRef.
                instance.listenerMap["MainActivity"] = ReportConnStatusCallback(this, Ref.IntRef().apply { element = currentLocalConfigId }, vpnUse)
                // Collection starts one second later, after the listener above is in the map.
                instance.handler?.sendEmptyMessageDelayed(996, 1000)
            } catch (e: ErrnoException) {
            }
        }
    }

    /**
     * Stores errCode as the attempt's result, then reports it through reportConnResult, whose
     * next-server and final-report rules apply.
     */
    fun serverConnReport(errCode: Int, serverInfo: ServerInfo? = null) {
        ConnectProcessStage.setConnectResult( errCode )
        reportConnResult( serverInfo )
    }

    /**
     * Removes every report-file listener, including the one reportVpnStatus adds, and resets the
     * five-minute timer flag, count and timer. Errors from the file manager are ignored.
     */
    fun cancelReportTimer() {
        try { // 关闭定时上传网络数据
            val instance = ConnReportFileManager.getInstance()
            instance.listenerMap.clear()
            // pingSpeedUI requires isRunning before it appends lines to the quality file.
            instance.isRunning = true
        } catch ( e: Exception ) {
        }
        mViewModel.isFiveTimerRunning = false
        reportCount = 0
        if (reportTimer != null) {
            reportTimer!!.cancel()
        }
        reportTimer = null
    }

    /**
     * Marks the app as unusable (vipExpiredUI then never shows) and shows a blocked dialog; an
     * empty text falls back to the support message.
     */
    fun blockUserDialog(content: String) {
        isAppCantUse = true
        val dialog = MyAppDialog(
            this, getResText(R.string.blocked),
            content.ifEmpty { getResText(R.string.get_support) },
            2, getResText(R.string.ok_dialog), "", false
        )
        dialog.onClickListener = object : MyAppDialog.OnViewsClickListener {
            override fun onClick(view: View, which: Int) {
                // Any button ends the whole process.
                exitProcess(0)
            }
        }
        dialog.show()
    }

    /**
     * Profile-only refresh: onResumeOnlyRefreshProfile keeps the profile observer from picking a
     * new server, and isCurrentVip records the VIP state before the fetch. The guide is redrawn
     * unless a connect is running, and a pending expiry dialog is shown.
     */
    fun refreshVipGuide() {
        // The profile observer reads this flag when the fetched profile arrives.
        mViewModel.onResumeOnlyRefreshProfile = true
        mViewModel.isCurrentVip = VipStatus.isVip()
        mViewModel.commonViewModel?.getDeviceUserProfile()
        if (!mViewModel.isConnecting) vipGuide()
        showVipExpiredReq()
    }

    /**
     * Shows the expiry dialog only if one was flagged, using the stored trial-or-paid kind.
     */
    fun showVipExpiredReq() {
        if (mViewModel.isVipExpiredNeedShow) vipExpiredUI(mViewModel.isTrailVipExpired)
    }

    /**
     * VIP users: the guide is hidden and the quick server is picked again. Free users: a banner
     * already drawn (tag set) stays unless canRefreshVipGuide is true; otherwise a random variant
     * is drawn, marked with the tag, aligned for RTL and placed above the bottom controls.
     */
    fun vipGuide() {
        setConnVipGuideIconEnable( VipStatus.isVip() )
        if ( VipStatus.isVip() ) {
            mDatabind.clFreeQuickLayout.visibility = View.GONE
            mDatabind.includeBar.ivFreeVip.setImageResource( R.mipmap.icon_youhui )
        } else {
            mDatabind.clFreeQuickLayout.visibility = View.VISIBLE
            mDatabind.includeBar.ivFreeVip.setImageResource( R.mipmap.icon_mianfei )
        }
        if ( VipStatus.isVip() ) {
            mDatabind.clVipGuide.visibility = View.GONE
            setServerVip()
            return
        }
        // A non-empty tag means a banner is already drawn; it is kept until something sets
        // canRefreshVipGuide.
        if (mDatabind.clVipGuide.tag != null
            && mDatabind.clVipGuide.tag.toString().isNotEmpty()
            && !canRefreshVipGuide
        ) {
            return
        }
        canRefreshVipGuide = false
        mDatabind.clVipGuide.visibility = View.VISIBLE

        // (random × 1000) as an int, modulo 2, picks either variant with about equal odds: 0.4213
        // gives 421, which is odd, so variant 2.
        val guideType = if ((Math.random() * 1000).toInt() % 2 == 0) 1 else 2
        if (guideType != 1) {
            if (guideType == 2 || guideType == 3) {
                mDatabind.tvGuideTitle.setTextColor(getResColor(R.color.boulder))
                mDatabind.tvGuideTitle.setText(mViewModel.pageConnect.guideTitle3)
                mDatabind.tvGuideContent.setText(null)
                mDatabind.tvGuideGo.setTextColor(getResColor(R.color.aaF9A5))
                mDatabind.tvGuideGo.setText(mViewModel.pageConnect.guidePremium)
                mDatabind.tvGuideContent.visibility = View.GONE
            }
        } else {
            mDatabind.tvGuideTitle.setTextColor(getResColor(R.color.aaF9A5))
            mDatabind.tvGuideTitle.setText(mViewModel.pageConnect.guideTitle1)
            mDatabind.tvGuideContent.setText(mViewModel.pageConnect.guideContent1)
            mDatabind.tvGuideGo.setTextColor(getResColor(R.color.boulder))
            mDatabind.tvGuideGo.setText(mViewModel.pageConnect.guideStart)
            mDatabind.tvGuideContent.visibility = View.VISIBLE
        }

        // The tag marks the banner as drawn, which the early return above checks.
        mDatabind.clVipGuide.tag = "1"

        if( AppProfile.isRTL ) {
            mDatabind.tvGuideTitle.gravity = (Gravity.END)
            mDatabind.tvGuideContent.gravity = (Gravity.END)
        } else {
            mDatabind.tvGuideTitle.gravity = (Gravity.START)
            mDatabind.tvGuideContent.gravity = (Gravity.START)
        }

        val layoutParams =
            mDatabind.clVipGuide
                .layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is 152 dp while connected; on this free-user path it is 158 dp when
        // disconnected.
        layoutParams.bottomMargin =
            if (AppProfile.isVPNConnected()) ViewUtil.dp2px(152F) else (if (VipStatus.isVip()) ViewUtil.dp2px(87F) else ViewUtil.dp2px(158F))
        mDatabind.clVipGuide.layoutParams = layoutParams
        mDatabind.clVipGuide.postDelayed(MainActivityCheckTask(this, 0), 200)
        mDatabind.ivVipGuideBg.postDelayed(MainActivityTask(this, 0), 100)
    }

    /**
     * Replaces any prompt on screen with a new one. Only notice type 1 can be dismissed: it shows
     * later and ignore buttons and closes on an outside touch. Any other notice, or none, shows
     * only the force button, and its close button finishes the activity.
     */
    fun upgradeTip(notice: UpgradeNotice?, info: ThirdCustomInfo?) {
        // A null notice counts as a forced upgrade.
        val canDismiss = notice != null && notice.type == 1
        val lastTip = upgreadeTip
        if (lastTip != null && lastTip.isShowing) {
            lastTip.cancel()
        }
        val toast = XToast<XToast<*>>(this)
        toast.setContentView(R.layout.dialog_upgrade_notice)
        toast.setDuration(0)
        toast.setAnimStyle(android.R.style.Animation_Translucent)
        toast.setOutsideTouchable(canDismiss)
        setFinishOnTouchOutside(canDismiss)
        toast.setVisibility(R.id.ll_upgrade_optional, if (canDismiss) View.VISIBLE else View.GONE)
        toast.setVisibility(R.id.tv_upgrade_force, if (!canDismiss) View.VISIBLE else View.GONE)
        var title = notice?.title
        // An empty or null title falls back to the default title. An empty content falls back too,
        // but a null content is passed on as null.
        if (title != null && title.isEmpty()) {
            title = getResText(R.string.upgrade_notice_default_title)
        }
        toast.setText(R.id.tv_upgrade_title, title ?: getResText(R.string.upgrade_notice_default_title))
        var content = notice?.content
        if (content != null && content.isEmpty()) {
            content = getResText(R.string.upgrade_notice_default_content)
        }
        toast.setText(R.id.tv_upgrade_content, content)
        val radius = ViewUtil.dp2px(15.0F)
        val view = toast.findViewById<ImageView>(R.id.iv_upgrade_header)
        val transform = CornerTransform(this, radius)
        transform.isLeftTop = true
        transform.isRightTop = true
        transform.isLeftBottom = false
        transform.isRightBotoom = false
        // Only the top corners of the header image are rounded, with a radius of 15 dp.
        val options = RequestOptions().placeholder(R.mipmap.img_upgrade_header).transform(transform)
        Glide.with(this as Context).asBitmap().load(R.mipmap.img_upgrade_header).apply(options).into(view)
        // For a forced notice, close finishes the activity instead of hiding the prompt.
        toast.setOnClickListener(R.id.v_upgrade_close, XToast.OnClickListener<View> { t, _ ->
            if (canDismiss) t.cancel() else finish()
        })
        toast.setOnClickListener(R.id.tv_upgrade_later, XToast.OnClickListener<View> { t, _ -> t.cancel() })
        toast.setOnClickListener(R.id.tv_upgrade_ignore, XToast.OnClickListener<View> { t, _ ->
            t.cancel()
            setFinishOnTouchOutside(false)
        })
        toast.setOnClickListener(R.id.tv_upgrade_now, XToast.OnClickListener<View> { t, _ ->
            t.cancel()
            try {
                // startActivity throws when no app handles the store intent; the error is logged
                // and the prompt stays closed.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        toast.setOnClickListener(R.id.tv_upgrade_force, XToast.OnClickListener<View> { _, _ ->
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        upgreadeTip = toast
        toast.show()
    }

    override fun onCacheChange(cacheChangeState: String?) {
    }

    /**
     * True only when the stored value is exactly "1"; a missing value counts as false.
     */
    fun isVPNRestartApp(): Boolean {
        return "1" == SPUtils.getSingle("vpn_notify_open_app")
    }

    /**
     * Restores a VPN session that kept running while the app was reopened. It runs once per flag,
     * registers this screen again for status, duration and speed callbacks, finds the last server
     * and asks the VPN layer for its real state.
     */
    fun vpnServiceRestartAppCheck() {
        if ( isVPNRestartApp() ) {
            // The flag is cleared first, so the restore runs only once even if the steps below
            // fail.
            SPUtils.setSingle("vpn_notify_open_app", "0")
            val vpnManager = VPNManager.Holder.vpnManager
            val tag = TAG
            val statusListenerMap = vpnManager.statusListenerMap
            if (statusListenerMap != null && tag != null) {
                statusListenerMap[tag] = this
            }
            // Duration and speed listeners are registered under the same keys as before, so they
            // replace the old entries.
            vpnManager.registerDuration(TAG, this)
            vpnManager.speedListenerMap?.put("MainActivity", On3SpeedChangeListener(this::resetSpeedInfo))
            // The last successful server is preferred; the manager's cached JSON is the fallback.
            // With neither, the screen disconnects.
            var server: ServerInfo? = AppProfile.getLastConnSuccessServer()
            if (server == null) {
                val lastServerJson = vpnManager.lastConnServerJson
                if (lastServerJson != null && lastServerJson.isNotEmpty()) {
                    server = Gson().fromJson(lastServerJson, ServerInfo::class.java)
                }
            }
            if (server == null) {
                disconnect()
                return
            }
            AppProfile.currentServerInfo = server
            if (AppProfile.currentServerInfo != null) {
                mViewModel.pageMain.selectVipServer =  VipStatus.isVip() 
                val json = KMRoomUtils.appRoomCache.getKV( "last_conn_server_data")
                if( json != null ) {
                    AppProfile.currentServerData = Gson().fromJson(json, ServerData::class.java)
                }
            }
            // connType 1 asks the shadow socket callback or the remote ss service; any other type
            // uses VPNBridge's last status.
            val status: ConnectionStatus?
            if (vpnManager.connType == 1) {
                if (vpnManager.useShadowSocket) {
                    val callback = vpnManager.shadowSocketCallback
                    status =
                        if (callback != null && callback.isShadowAlive()) ConnectionStatus.LEVEL_CONNECTED else ConnectionStatus.LEVEL_NOTCONNECTED
                } else {
                    val ssService = vpnManager.ssService
                    var isLastConnectStatus = false
                    if (ssService != null) {
                        try {
                            isLastConnectStatus = ssService.isLastConnectStatus()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            isLastConnectStatus = false
                        }
                    }
                    status = if( isLastConnectStatus ) {
                        ConnectionStatus.LEVEL_CONNECTED
                    } else ConnectionStatus.LEVEL_NOTCONNECTED
                }
            } else {
                status = VPNBridge.getInstance().getLastStatus()
            }
            // A null status leaves the screen unchanged.
            if( status != null ) {
                AppProfile.currentConnState = status
                // Only CONNECTED or VPNPAUSED restore the connected screen: connState 1 plus
                // onClick(2, true), with no second success report. The server id is cached and bus
                // event 504 is posted.
                if (status != ConnectionStatus.LEVEL_CONNECTED && status != ConnectionStatus.LEVEL_VPNPAUSED) {
                    disconnect()
                } else {
                    mViewModel.pageMain.connState = 1
                    onClick(2, true)
                    KMRoomUtils.appRoomCache.addKV("connect_server_success",
                        server.id.toString()
                    )
                    AMConstants.reStartAppConnFlag = true
                    mViewModel.restartAppLikeGoogle = true
                    RxBusUtils.instance.post(504,
                        server.id.toString()
                    )
                }
            }
        }
    }

    /**
     * Adds the line to the app log queue that reportConnResult uploads at the end of an attempt.
     */
    fun addLog(log: String) {
        UserAppLogDispatcher.Builder.dispatcher.pushTask( log )
    }

    override fun onSSConnError(errorCode: Int, errMsg: String?) {
        // Code -1 is ignored. Other codes count only while the manager has a server on record, and
        // they become the attempt's result.
        if ( errorCode != -1 )  {
            addLog("SS VPN connect error (errorCode : $errorCode)")
            // With no server on record, the error is logged and nothing else happens.
            if (ConnServerListManager.instance.lastConnServer != null) {
                ConnectProcessStage.setConnectResult( errorCode )
                // On the last server the failure screen shows with the code as its reason; before
                // that, during an attempt, the manager is pushed on to the next server as
                // onConnStateChange does.
                if ( isServerErrorEnd( null ) ) {
                    runOnUiThread {
                        Timber.e("---> SS error: $errorCode $errMsg")
                        noVipErrorUI(errorCode)
                    }
                    addLog("上报连接过程SS协议错误： errorReason = $errorCode")
                } else if (mViewModel.isConnecting) {
                    mViewModel.isServerConnNoReply = true
                    mViewModel.stopFakeConn()
                    GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
                        // Force the server list manager to move on to the next server
                        val manager = ConnServerListManager.instance
                        manager.connCount = manager.checkTimeOut + 1
                        manager.isFromForceNext = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Starts a fresh record for a new attempt: resets ConnectProcessStage, sets the enter type
     * that isServerErrorEnd and reportConnResult test (0 and 3 are quick connects), and installs
     * connProcessListener and the quick stage info on the manager.
     */
    fun startConnRecord( enterType: Int) {
        // Ignored while connecting, so a running attempt's record is never reset part-way.
        if ( mViewModel.isConnecting ) return
        ConnectProcessStage.reset()
        ConnectProcessStage.setEnterType(enterType)
        val instance = ConnServerListManager.instance
        instance.listener = connProcessListener
        instance.stageInfo = mViewModel.quickServerStageInfo
    }
}
