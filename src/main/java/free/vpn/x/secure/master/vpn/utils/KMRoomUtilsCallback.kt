package free.vpn.x.secure.master.vpn.utils

import android.webkit.WebView
import com.hjq.toast.ToastUtils
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.MD5Utils
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.pay.PingCPPLib

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.activities.MainActivityLambda16
import free.vpn.x.secure.master.vpn.activities.PrivacyActivity
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.UserInfo

import timber.log.Timber

/**
 * One callback type for several callers: each public constructor fixes the classId that picks the
 * getData branch, and target is cast back to that caller's type, so an id and its constructor type
 * must stay paired. 0: the fetched config (RDBViewModel.getThirdCustomConfig from KMRoomUtils);
 * 2: the device login of the privacy screen; 3: the splash ad (AdvCacheTaskManager.customTask);
 * 4: the cached global server list (GlobalListView). The other version's branches (account, stream
 * list, pages, connect list) had no owner in this app and were left out.
 */
class KMRoomUtilsCallback private constructor(private val classId: Int, private val target: Any) : OnCommonCallback<Any?> {


    constructor(activity: PrivacyActivity) : this(2, activity)


    constructor(utils: KMRoomUtils) : this(0, utils)

    constructor(activity: SplashActivity) : this(3, activity)

    constructor(view: GlobalListView) : this(4, view)

    /**
     * The expected type of t depends on classId: ThirdCustomInfo? for 0, Boolean? for 2 and an
     * ApiResponse of ServerInfo list for 4. Any other type throws on the cast.
     */
    override fun getData(t: Any?) {
        when (classId) {
            0 -> {
                val kmUtils = target as KMRoomUtils
                val config = t as ThirdCustomInfo?
                if (config == null) {
                    // With no config, ping is still initialised, using the current
                    // PingConfigValues.
                    PingCPPLib.getInstance().initPing(PingConfigValues.interval, PingConfigValues.count, PingConfigValues.timeout, 0)
                }
                // Set even when there is no config, so a null result clears whatsapp.
                PingConfigValues.whatsapp = config?.whatsapp
                if (config != null) {
                    val pingConfig = config.pingConfig
                    if (pingConfig != null) {
                        PingConfigValues.count = pingConfig.cnt
                        PingConfigValues.intervalStr = PingConfigValues.getInterval(pingConfig.interval)
                        PingConfigValues.timeout = pingConfig.timeout
                        PingConfigValues.interval = pingConfig.interval
                        PingConfigValues.type = pingConfig.type
                        // defaultSelection is only taken when pingConfig is present.
                        PingConfigValues.defQuickUISelect = config.defaultSelection
                        kmUtils.addKV("ping_type", PingConfigValues.type.toString() + "")
                        Timber.e("----> Ping server set type = ${PingConfigValues.type}")
                        // Ping is re-initialised with the received values, unlike the null case
                        // above.
                        PingCPPLib.getInstance().initPing(pingConfig.interval, pingConfig.cnt, PingConfigValues.timeout, 0)
                    }
                }
                if (config != null) {
                    // The cache is written only for a non-null config, so a null result keeps the
                    // previous cached JSON.
                    kmUtils.addKV("server_config_cache", GlobalApp.getApp().gson.toJson(config))
                }
            }
            2 -> {
                val ok = t as Boolean?
                val activity = target as PrivacyActivity
                @Suppress("ConvertTwoComparisonsToRangeCheck")
                if (!activity.isFinishing) {
                    Timber.e("====> Go network token present = ${!UserInfo.currentUserInfo.token.isNullOrEmpty()}")
                    // A null result counts as failure.
                    if (ok != null && ok) {
                        activity.goMain()
                    } else {
                        ToastUtils.show(activity.getResText(R.string.str_check_net_txt))
                    }
                }
            }
            3 -> {
                val activity = target as SplashActivity
                val info = t as AdvInfo
                activity.runOnUiThread { AdvWebPreloadFactory.factory.createAdvWebView(info) { MainActivityLambda16<WebView>(activity, info).getData(it) } }
            }
            4 -> {
                val view = target as GlobalListView
                val local = t as ApiResponse<ArrayList<ServerInfo>>?
                view.localMD5 = MD5Utils.getMD5(GlobalApp.getApp().gson.toJson(local))
                view.splitServerList(local, null)
            }

        }
    }

}
