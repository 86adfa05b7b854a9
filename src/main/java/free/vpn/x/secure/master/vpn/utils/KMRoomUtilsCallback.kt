package free.vpn.x.secure.master.vpn.utils

import android.view.View

import com.hjq.toast.ToastUtils
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.MD5Utils
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.pay.PingCPPLib

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MyAccountActivity
import free.vpn.x.secure.master.vpn.activities.PrivacyActivity
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.fragments.views.StreamListView
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.pages.PageLogin
import free.vpn.x.secure.master.vpn.models.pages.PagePrivacy
import free.vpn.x.secure.master.vpn.models.pages.PageRegister
import free.vpn.x.secure.master.vpn.models.users.UserInfo

import timber.log.Timber

/**
 * One callback type for several callers: each public constructor fixes the classId that picks the
 * getData branch, and target is cast back to that caller's type, so an id and its constructor type
 * must stay paired.
 */
class KMRoomUtilsCallback private constructor(private val classId: Int, private val target: Any) : OnCommonCallback<Any?> {


    constructor(activity: MyAccountActivity) : this(1, activity)


    constructor(activity: PrivacyActivity) : this(2, activity)


    constructor(activity: SplashActivity) : this(3, activity)


    constructor(view: GlobalListView) : this(4, view)


    constructor(view: StreamListView) : this(5, view)


    constructor(login: PageLogin) : this(6, login)


    constructor(privacy: PagePrivacy) : this(7, privacy)


    constructor(register: PageRegister) : this(8, register)


    constructor(manager: ConnServerListManager) : this(9, manager)


    constructor(utils: KMRoomUtils) : this(0, utils)

    /**
     * The expected type of t depends on classId: ThirdCustomInfo? for 0, Int? for 1, Boolean? for
     * 2 and 5, AdvInfo? for 3, an ApiResponse of ServerInfo list for 4, View for 6 to 8 and a
     * non-null Boolean for 9. Any other type throws on the cast.
     */
    override fun getData(t: Any?) {
        when (classId) {
            0 -> {
                val kmUtils = target as KMRoomUtils
                val tCInfo = t as ThirdCustomInfo?
                if (tCInfo == null) {
                    // With no config, ping is still initialised, using the current
                    // PingConfigValues.
                    PingCPPLib.getInstance().initPing(PingConfigValues.interval, PingConfigValues.count, PingConfigValues.timeout, 0)
                }
                if (tCInfo != null) {
                    val inApply = GlobalApp.getApp() as OVPNApplication
                    tCInfo.auditFlag
                }
                // Set even when there is no config, so a null result clears whatsapp.
                PingConfigValues.whatsapp = tCInfo?.whatsapp
                if (tCInfo != null) {
                    val tPingInfo = tCInfo.pingConfig
                    if (tPingInfo != null) {
                        PingConfigValues.count = tPingInfo.cnt
                        PingConfigValues.intervalStr = PingConfigValues.getInterval(tPingInfo.interval)
                        PingConfigValues.timeout = tPingInfo.timeout
                        PingConfigValues.interval = tPingInfo.interval
                        PingConfigValues.type = tPingInfo.type
                        // defaultSelection is only taken when pingConfig is present.
                        PingConfigValues.defQuickUISelect = tCInfo.defaultSelection
                        kmUtils.addKV("ping_type", PingConfigValues.type.toString() + "")
                        Timber.e("----> Ping server set type = ${PingConfigValues.type}")
                        // Ping is re-initialised with the received values, unlike the null case
                        // above.
                        PingCPPLib.getInstance().initPing(tPingInfo.interval, tPingInfo.cnt, PingConfigValues.timeout, 0)
                    }
                }
                if (tCInfo != null) {
                    // The cache is written only for a non-null config, so a null result keeps the
                    // previous cached JSON.
                    kmUtils.addKV("server_config_cache", GlobalApp.getApp().gson.toJson(tCInfo))
                }
            }
            1 -> {
                val activity = target as MyAccountActivity
                val v = t as Int?
                @Suppress("ConvertTwoComparisonsToRangeCheck")
                if (activity.isFinishing) {
                    activity.reChargeOperator?.finish()
                    return
                }
                // View work is posted to the UI thread, so this callback may be called from any
                // thread.
                activity.runOnUiThread(Runnable {
                    when {
                        // Result codes: 0 refreshes the account UI; 1 shows str_code_valid_txt and
                        // retries ordersCoupon; 2 shows str_server_error_txt and retries
                        // requestProduct; 3 shows the Google Pay error view.
                        v == 0 -> {
                            activity.updateMyAccountUI()
                            activity.viewManger.closeLoadingDialog()
                            activity.reChargeOperator?.finish()
                        }
                        v == 1 -> {
                            activity.reChargeOperator?.finish()
                            activity.viewManger.closeLoadingDialog()
                            activity.viewManger.showErrorView(activity.resources.getString(R.string.str_code_valid_txt), activity.resources.getString(R.string.str_try_again), object : OnClickListener {
                                override fun clickToRetry() {
                                    activity.viewManger.closeErrorView()
                                    activity.viewManger.showLoadingDialog()
                                    UserInfo.getCurrentUserInfo().ordersCoupon(activity, OrdersCouponCallback(activity))
                                }

                                override fun clickClose() {
                                    activity.viewManger.closeErrorView()
                                }
                            })
                        }
                        v == 2 -> {
                            // Any Google Pay error view is closed first so it does not stay open
                            // under the generic error view.
                            activity.viewManger.closeErrorGooglePayView()
                            activity.reChargeOperator?.finish()
                            activity.viewManger.closeLoadingDialog()
                            activity.viewManger.showErrorView(activity.resources.getString(R.string.str_server_error_txt), activity.resources.getString(R.string.str_try_again), object : OnClickListener {
                                override fun clickToRetry() {
                                    activity.viewManger.closeErrorView()
                                    activity.viewManger.showLoadingDialog()
                                    activity.requestProduct()
                                }

                                override fun clickClose() {
                                    activity.viewManger.closeErrorView()
                                }
                            })
                        }
                        v == 3 -> {
                            activity.viewManger.closeLoadingDialog()
                            activity.reChargeOperator?.finish()
                            activity.viewManger.showErrorGooglePayView(activity.resources.getString(R.string.str_google_issue_txt), object : SubscribeOperator.onDialogListener {
                                override fun closeErrorDialog() {
                                    activity.viewManger.closeErrorGooglePayView()
                                }
                            })
                        }
                        else -> {
                            activity.viewManger.closeLoadingDialog()
                            activity.reChargeOperator?.finish()
                            activity.viewManger.showErrorView(activity.resources.getString(R.string.str_net_error_txt), activity.resources.getString(R.string.str_try_again), object : OnClickListener {
                                override fun clickToRetry() {
                                    activity.viewManger.closeErrorView()
                                    activity.viewManger.showLoadingDialog()
                                    UserInfo.getCurrentUserInfo().ordersCoupon(activity, OrdersCouponCallback(activity))
                                }

                                override fun clickClose() {
                                    activity.viewManger.closeErrorView()
                                }

                            })
                        }
                    }
                })
            }
            2 -> {
                val v = t as Boolean?
                val activity = target as PrivacyActivity
                @Suppress("ConvertTwoComparisonsToRangeCheck")
                if (!activity.isFinishing) {
                    Timber.e("====> Go network token present = ${!UserInfo.getCurrentUserInfo().token.isNullOrEmpty()}")
                    // A null result counts as failure.
                    if (v != null && v) {
                        activity.goMain()
                    } else {
                        ToastUtils.show(activity.getResText(R.string.str_check_net_txt))
                    }
                }
            }
            3 -> {
                val activity = target as SplashActivity
                val info = t as AdvInfo?
                if (info == null) {
                    activity.jump(MainActivity::class.java)
                    activity.finish()
                } else {
                    activity.runOnUiThread(Runnable { initSplashAdvView(info, activity) })
                }
            }
            4 -> {
                val list = target as GlobalListView
                val local = t as ApiResponse<ArrayList<ServerInfo>>?
                list.localMD5 = MD5Utils.getMD5(GlobalApp.getApp().gson.toJson(local))
                list.splitServerList(local, null)
            }
            5 -> {
                val list = target as StreamListView
                val v = t as Boolean?
                if (list.needNetRefreshDefUI) {
                    // The flag is cleared before refreshing, so the UI refreshes once for each
                    // time the flag is set.
                    list.needNetRefreshDefUI = false
                    list.refreshUI()
                }
            }
            6 -> {
                val page = target as PageLogin
                page.onViewClick(t as View)
            }
            7 -> {
                val page = target as PagePrivacy
                page.onViewClick(t as View)
            }
            8 -> {
                target as PageRegister
                t as View
                target.onViewClick(t)
            }
            9 -> {
                val manager = target as ConnServerListManager
                // Non-null cast: a null result throws here.
                val v = t as Boolean
                if (!v) {
                    // Both fields are set before checkMsg so that checkMsg sees them on a false
                    // result.
                    manager.connCount = manager.checkTimeOut
                    manager.isFromForceNext = true
                }
                manager.checkMsg()
            }

        }
    }

}
