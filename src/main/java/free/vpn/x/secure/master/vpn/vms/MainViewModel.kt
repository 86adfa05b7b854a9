/*
 * Backs the main VPN screen: back-end replies and RxBus messages are turned into LiveData for the
 * VIP tier choice, clicks, the quick-start server list, the certificate and the connected server,
 * and into callbacks for callers. Each request subscribes on io(), delivers on the Android main
 * thread and is registered with addDispose under its method name. Quick-start data lives in
 * quickServerStageInfo, which handleMsg and both getQuickStartListV2 overloads replace. The first
 * overload fills it from the Room cache before the network reply arrives, and a failed request
 * lets a later type-201 message rebuild it. Most of the public flags are not read here and hold
 * screen state for callers.
 */
package free.vpn.x.secure.master.vpn.vms

import vip.VipStatus

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusMessage

import de.blinkt.openvpn.VPNBridge

import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.ActivityInfo
import free.vpn.x.secure.master.vpn.models.BaseResult
import free.vpn.x.secure.master.vpn.models.QuickServerStageInfo
import free.vpn.x.secure.master.vpn.models.ServerData
import free.vpn.x.secure.master.vpn.models.ServerExtra
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.http.QuickNetworkApi
import free.vpn.x.secure.master.vpn.models.pages.PageMain
import free.vpn.x.secure.master.vpn.models.pages.PageMainConnect
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.typed.MainClickType
import free.vpn.x.secure.master.vpn.utils.ConnectThread
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import kotlinx.coroutines.launch
import free.vpn.x.secure.master.vpn.utils.runTask

class MainViewModel : ApiBaseViewModel() {
    var onIntegrityListener: OnCommonCallback<Boolean>? = null
    var restartAppLikeGoogle = false
    var delayLastServerId = 0
    var beforeConnectedServerInfo: ServerInfo? = null

    var disconnectReqListener: OnCommonCallback<Boolean>? = null

    var commonViewModel: CommonViewModel? = null
    var quickNextServerCallback: OnCommonCallback<Boolean>? = null
    var serverTypeClickListener: OnCommonCallback<Boolean>? = null
    var quickServerStageInfo: QuickServerStageInfo? = null

    var isConnCancelByUser = false
    var isConnecting = false
    var isFromCancelConnecting = false
    var isHaveConnectedServer = false
    var isQuickFail = false
    var isQuickHalfWayTimeout = false
    var isQuickNextServerConn = false
    var isRefreshQuickServerList = false
    var isServerConnNoReply = false
    var isUserClickQuickServer = false

    var isActivityInit = true
    /**
     * JvmField exposes this as a plain Java field with no getter or setter.
     */
    @JvmField var pageMain = PageMain()
    @JvmField var pageConnect = PageMainConnect()
    var selectVip = MutableLiveData<Boolean>()
    var clickType = MutableLiveData<MainClickType>()
    var quickServerList = MutableLiveData<ArrayList<ServerInfo>>()
    var serverCertificate = MutableLiveData<String>()
    var connectServer = MutableLiveData<ServerInfo>()
    var isActivityInitNeedCheckQuick = true

    /**
     * serverTypeClickListener is still null here, because it is declared above with a null
     * initializer, so only selectVip and isUserClickQuickServer are affected. The global
     * AMConstants flag is set before the post so both agree on the starting tier.
     */
    init {
        AMConstants.isSelectVipServer = VipStatus.isVip()
        setVipServer(VipStatus.isVip())
        registerEvents()
    }

    var isServerSwitchConnecting = false

    /**
     * Only message types 201, 203, 609 and 200 are handled; any other type is ignored.
     */
    override fun handleMsg(message: RxBusMessage) {
        when (message.type) {
            201 -> {
                // Acts only after the no-argument getQuickStartListV2 has failed, and clears the
                // flag so only the first such message rebuilds the list.
                if (isQuickFail) {
                    isQuickFail = false
                    @Suppress("UNCHECKED_CAST") val serverList = message.message as ArrayList<ServerInfo>
                    run {
                        // Builds two single-server tiers from the first two entries. For example,
                        // [A, B, C] gives tiers [[A], [B]], and C is not used.
                        if (serverList.isNotEmpty()) {
                            quickServerStageInfo = QuickServerStageInfo().apply {
                                list = ArrayList()
                            }
                            val oneLevel = ArrayList<ServerInfo>().apply { add(serverList[0]) }
                            val twoLevel = ArrayList<ServerInfo>().apply { add(serverList[1]) }
                            quickServerStageInfo?.list?.add(oneLevel)
                            quickServerStageInfo?.list?.add(twoLevel)
                            quickServerStageInfo?.checkCacheConnected(false, true)

                            // If getOldQuickList returns null, nothing is posted and observers
                            // keep the previous list.
                            quickServerStageInfo?.getOldQuickList()?.let {
                                quickServerList.postValue(it)
                            }
                        }
                    }
                }
            }

            203 -> {
                disconnectReqListener?.getData(true)
            }

            609 -> {
                onIntegrityListener?.getData(true)
            }

            200 -> {
                // Works on a copy of the bus payload, so the value posted to connectServer is a
                // separate object.
                val connSuccInfo = (message.message as ServerInfo).copy()

                // A non-VIP user connected to a VIP server is sent to VipPremiumActivity and
                // connectServer is not updated. FLAG_ACTIVITY_NEW_TASK is required because the
                // activity is started from the application context, not from an Activity.
                if (!VipStatus.isVip() && connSuccInfo.isVipServer) {
                    val activity = GlobalApp.getApp()
                    val intent = Intent(activity, VipPremiumActivity::class.java)
                    intent.putExtra("from", 1)
                    intent.putExtra("vip_premium_mini", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    return
                }
                connectServer.postValue(connSuccInfo)
            }
        }
    }

    fun onClick(type: Int) {
        clickType.postValue(MainClickType(type))
    }

    /* -------------------- -------------------- Interface Request-------------------- -------------------- */



    fun getQuickStartListV2() {
        // The cached JSON is posted first so observers get a list at once; a later successful
        // reply overwrites both the field and the posted list. A null or empty cache skips this
        // step.
        val cacheData = KMRoomUtils.appRoomCache.getKV("quick_server_cache")
        if (!cacheData.isNullOrEmpty()) {
            quickServerStageInfo =
                GlobalApp.getApp().gson.fromJson(
                    cacheData,
                    QuickServerStageInfo::class.java
                )
            quickServerStageInfo?.let {
                quickServerList.postValue(it.getOldQuickList())
            }
        }
        val param = newParamsMap("Server.getQuickStartListV2")

        val disposable = serviceApi.getQuickStartServerListV2(param)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response != null) {
                    // error() is called for every non-null reply, before the success check.
                    error(response.responseStatus.code)
                    if (response.isSucces) {
                        // If the response data is null, the field becomes null and nothing is
                        // posted.
                        quickServerStageInfo = response.responseData as QuickServerStageInfo?
                        quickServerStageInfo?.checkCacheConnected(false, true)
                        quickServerStageInfo?.getOldQuickList()?.let {
                            quickServerList.postValue(it)
                        }
                    }
                }
            }, {
                // A later quick-start failure message rebuilds the list from its servers
                isQuickFail = true
            })
        addDispose("Server.getQuickStartListV2", disposable)
    }


    /**
     * Unlike the other overload, this one ignores the cache, skips checkCacheConnected and never
     * sets isQuickFail. A failed or null reply returns the previously held list, which may be
     * null. An exception returns an empty list.
     */
    fun getQuickStartListV2(callback: OnCommonCallback<ArrayList<ServerInfo>>?) {
        val param = newParamsMap("Server.getQuickStartListV2")

        val disposable = serviceApi.getQuickStartServerListV2(param)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response != null && response.isSucces) {
                    error(response.responseStatus.code)
                    quickServerStageInfo = response.responseData as QuickServerStageInfo?
                    callback?.getData(quickServerStageInfo?.getOldQuickList())
                } else {
                    callback?.getData(quickServerStageInfo?.getOldQuickList())
                }
            }, {
                callback?.getData(ArrayList())
            })
        addDispose("Server.getQuickStartListV2", disposable)
    }

    var freeActivityInfo: ActivityInfo? = null

    fun reportDisconnectDuration(
        serverId: String?,
        progressTime: Long,
        uid: String?,
        token: String?,
        netType: String?,
        tid: String,
        enterType: Int,
        vpnUse: Int,
        callback: OnCommonCallback<in String?>?,
        onReportDone: OnCommonCallback<Boolean?>?
    ) {
        // serverId, uid, token and netType are force-unwrapped, so a null for any of them throws
        // before the request is sent.
        val param = newParamsMap("Report.stopConnection")

        param["serverId"] = serverId!!
        param["uid"] = uid!!
        param["token"] = token!!
        // The current user's token wins over the one passed in. For example, a passed token "a"
        // with a current token "b" sends "b".
        if (token != UserInfo.currentUserInfo.token) {
            param["token"] = UserInfo.currentUserInfo.token
        }
        param["type"] = netType!!
        param["time"] = progressTime
        param["tid"] = tid
        param["enterType"] = enterType

        param["vpn_use"] = vpnUse

        val disposable = serviceApi.reportDisConnDuration(param)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The callback receives human-readable status strings. On this success path the
                // duration file is removed after every reply, null or not, while the error branch
                // leaves the file in place.
                if (it == null) {
                    callback?.getData("---> Response is null !")
                }
                if (it != null) {
                    if (it.isSucces) {
                        callback?.getData("---> Response is Success !")
                        // onReportDone receives true only on success. Failure and exceptions
                        // pass null, and a null response passes nothing.
                        onReportDone?.getData(true)
                    } else {
                        callback?.getData("---> Response is fail , message = ${it.responseMsg} !")
                        onReportDone?.getData(null)
                    }
                }
                // Delete the duration file
                VPNBridge.getInstance().removeDurationFile()
            }, { t: Throwable ->
                callback?.getData("---> Response is Exception ${t.cause} ${t.message} !")
                onReportDone?.getData(null)
            })
        addDispose("Report.stopConnection", disposable)
    }

    var isFiveTimerRunning = false

    var onResumeOnlyRefreshProfile = false
    var isDisconnectToCancelReportFile = false

    var isLastServerFreeAndFull = false

    var isCurrentVip = false
    var isVipExpiredNeedShow = false
    var isAppUpgradeNeedShow = false

    var limitByRestartAppService = false

    var isTrailVipExpired = false
    var isNetworkResume = false

    /**
     * 24 × 60 × 60 = 86400 seconds, which is one day.
     */
    var vipFreeLessTime = 24 * 60 * 60 // Unit second
    var isFreeVipValid = false

    var startVipFreeTime = false

    /**
     * Callers receive the extra and its tid is stored in AMConstants.currentConnReqTid on success.
     * They get null on a reported failure or null data, and an empty ServerExtra, not null, on an
     * exception. A null reply calls nothing.
     */
    fun getServerExtra(id: Int, callback: OnCommonCallback<ServerExtra?>?) {
        val param = newParamsMap("Server.getExtraInfo")
        param["id"] = id

        val disposable = QuickNetworkApi.instance.apiService.getServerExtras(param)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.also {
                    error(it.responseStatus.code)
                    if (it.isSucces) {
                        addLog("(服务器ID: $id)，成功获取服务器<扩展>信息...")
                        val responseData = response.responseData as ServerExtra?
                        responseData?.let {
                            AMConstants.currentConnReqTid = it.tid
                        }
                        callback?.getData(response.responseData as ServerExtra?)
                    } else {
                        addLog(
                            "(服务器ID: $id)，获取服务器<扩展>信息接口错误：code = ${it.responseStatus.code}  error = ${it.responseStatus.error} "
                        )
                        callback?.getData(null)
                    }
                }
            }, { t: Throwable ->
                addLog("(服务器ID: $id)，获取服务器<扩展>信息接口异常：Exception = ${t.cause}\n${t.message}")
                callback?.getData(ServerExtra())
            })
        addDispose("Server.getExtraInfo", disposable)
    }

    /** Asks the back end for a fresh nonce for the integrity check; null when it gives none. */
    fun getAppNonce(callback: OnCommonCallback<String>) {
        // Errors also yield null, so each request ends in exactly one callback with either a nonce
        // or null.
        val disposable = serviceApi.getAuthNonce(newParamsMap("Auth.getAppNonce"))
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.getData(if (it.isSucces) it.responseData?.nonce else null) }, { callback.getData(null) })
        addDispose("Auth.getAppNonce", disposable)
    }

    /**
     * callback is used only for the 4004 case. Every other outcome goes to descriptionCallback,
     * together with errorExceptionInfo on failure.
     */
    fun getCertificate(
        serverId: Int,
        callback: OnCommonCallback<in String?>?,
        descriptionCallback: OnCommonCallback<ServerData?>
    ) {
        val param = newParamsMap("Server.getCertificate")
        param["id"] = serverId

        val disposable = QuickNetworkApi.instance.apiService.getServerCertificate(param)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if ((response?.responseData as BaseResult?) == null && response?.responseCode == 4004) {
                    callback?.getData(response?.responseMsg)
                } else {
                    response?.also {
                        error(it.responseStatus.code)
                        if (it.isSucces) {
                            addLog("(服务器ID: $serverId)，成功获取服务器<证书>信息...")
                            // The result string is decoded with AppUtils.decodeString and then
                            // parsed as ServerData JSON. A null result or BaseResult means
                            // descriptionCallback is never called.
                            val baseResult = response.responseData as BaseResult?
                            baseResult?.result?.let { value ->
                                descriptionCallback.getData(
                                    GlobalApp.getApp().gson
                                        .fromJson(
                                            AppUtils.decodeString(value),
                                            ServerData::class.java
                                        )
                                )
                            }
                        } else {
                            addLog(
                                "(服务器ID: $serverId)，获取服务器<证书>信息接口错误：code = ${it.responseStatus.code}  error = ${it.responseStatus.error} "
                            )
                            descriptionCallback.getData(null)
                            // Reported failures pass the server's error and code with false.
                            // Exceptions below pass the message, -1 and true.
                            errorExceptionInfo(it.responseStatus.error, it.responseStatus.code, false)
                        }
                    }
                }
            }, { t: Throwable ->
                addLog("(服务器ID: $serverId)，获取服务器<证书>信息接口异常：Exception = ${t.cause}\n${t.message}")
                descriptionCallback.getData(null)
                errorExceptionInfo(t.message.toString(), -1, true)
            })
        addDispose("Server.getCertificate", disposable)
    }


    /**
     * Control fake connection
     */
    var connectThread: ConnectThread? = null
    /**
     * Stops any earlier run first, so only the newest ConnectThread is referenced. A null callback
     * throws at the force-unwrap. runTask is launched in viewModelScope, so it is cancelled when
     * the view model is cleared.
     */
    fun fakeConn(showDialogTimer: Int, faceConnDoneCallback: OnCommonCallback<Int>?) {
        stopFakeConn()
        connectThread = ConnectThread(showDialogTimer, faceConnDoneCallback!!)
        connectThread?.let { viewModelScope.launch { it.runTask() } }
    }

    fun stopFakeConn() {
        // Signals the old thread through its flag and drops the reference. A later fakeConn
        // therefore always creates a fresh thread.
        connectThread?.forceBreakFaceConn = true
        connectThread = null
    }

    /**
     * Also marks the choice as a user click and tells serverTypeClickListener, if one is set.
     * postValue may be called from any thread; if several values are posted before the main thread
     * runs, observers see only the last one.
     */
    fun setVipServer(isVip: Boolean) {
        isUserClickQuickServer = true
        serverTypeClickListener?.getData(isVip)
        selectVip.postValue(isVip)
    }

}
