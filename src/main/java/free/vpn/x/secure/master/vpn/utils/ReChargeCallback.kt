package free.vpn.x.secure.master.vpn.utils

import android.view.View
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import de.blinkt.openvpn.core.OpenVPNServiceRunnable
import de.blinkt.openvpn.fragments.LogPopupRunnable
import free.vpn.x.secure.master.vpn.OVPNApplicationCallback
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.fragments.views.StreamListView
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.pages.PagePrivacy
import free.vpn.x.secure.master.vpn.models.pages.PageRegister
import free.vpn.x.secure.master.vpn.models.pages.PageVipPremium
import km.vpn.ss.VpnTunnelServiceRunnable
import km.world.net.ovpn.paymodels.OrderInfo
import com.km.commonuilibs.utils.getMD5
import vip.VipStatus

/**
 * One callback class serves several owners. Each constructor fixes kind, and getData casts target
 * and o by that kind. Kind 9 falls into the else branch.
 */
class ReChargeCallback : OnCommonCallback<Any?> {

    private val kind: Int
    private val target: Any

    constructor(operator: ReChargeOperator) {
        kind = 0
        target = operator
    }

    constructor(activity: VipPremiumActivity) {
        kind = 1
        target = activity
    }

    constructor(view: GlobalListView) {
        kind = 2
        target = view
    }

    constructor(view: StreamListView) {
        kind = 3
        target = view
    }

    constructor(list: ExplosivePingList) {
        kind = 4
        target = list
    }

    constructor(privacy: PagePrivacy) {
        kind = 5
        target = privacy
    }

    constructor(register: PageRegister) {
        kind = 6
        target = register
    }

    constructor(premium: PageVipPremium) {
        kind = 7
        target = premium
    }

    constructor(manager: AdvCacheTaskManager) {
        kind = 8
        target = manager
    }

    constructor(manager: ConnServerListManager) {
        kind = 9
        target = manager
    }

    override fun getData(o: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects an OrderInfo. Nothing happens if the activity is finishing or no
                // order came back.
                val operator: ReChargeOperator = target as ReChargeOperator
                val data: OrderInfo? = o as OrderInfo?
                operator.apply {
                    if (mActivity.isFinishing) {
                        return
                    }
                    if (data == null) {
                        return
                    }
                    // The popup is posted only when a product is selected and it has sku details.
                    selectVipProduct?.apply {
                        skuDetails?.let {
                            mActivity.runOnUiThread(LogPopupRunnable(operator,it,data))
                        }
                    }
                }
            }
            1 -> {
                // no action needed for this callback
            }
            2 -> {
                val view: GlobalListView = target as GlobalListView
                // Kind 2 expects the server list. isVip() takes no per-server input, so in
                // practice every entry lands in the same list.
                val sortList: ArrayList<ServerInfo> = o as ArrayList<ServerInfo>
                view.apply {
                    freeList.clear()
                    vipList.clear()
                    sortList.forEach {
                        if (VipStatus.isVip()) {
                            vipList.add(it)
                        } else {
                            freeList.add(it)
                        }
                    }
                    refreshUI()
                }
            }
            3 -> {
                val view: StreamListView = target as StreamListView
                // Kind 3: a null response leaves the view untouched.
                val res: ApiResponse<*>? = o as ApiResponse<*>?
                res?.apply {
                    // Refresh the cache in the background with the serialized response, on a
                    // separate thread so the UI is not blocked.
                    val string = GlobalApp.getApp().gson.toJson(this)
                    // 后台刷新缓存
                    KMRoomUtils.appRoomCache.localServerFileUtils?.let { cache ->
                        Thread(OpenVPNServiceRunnable(cache,2,string)).apply { start() }
                    }
                    val newMd5 = getMD5(string)
                    view.newMD5 = newMd5
                    val fileUtils = KMRoomUtils.appRoomCache.localServerFileUtils
                    // True only when the cache exists and already knows the view's local MD5.
                    view.needNetRefreshDefUI = fileUtils != null && fileUtils.md5Array.contains(view.localMD5)
                    // The list is rebuilt only when the fetched content differs from what the view
                    // already holds.
                    if (view.localMD5 != newMd5) {
                        view.initServerList(res, OVPNApplicationCallback(view))
                    }
                }
            }
            4 -> {
                val list: ExplosivePingList = target as ExplosivePingList
                val get: Boolean = o as Boolean
                list.onPingResult(get)
            }
            5 -> {
                val page: PagePrivacy = target as PagePrivacy
                // Kinds 5 to 7 require a non-null View; a null throws here.
                page.onClick((o as View?)!!)
            }
            6 -> {
                val page: PageRegister = target as PageRegister
                page.onClick((o as View?)!!)
            }
            7 -> {
                val page: PageVipPremium = target as PageVipPremium
                page.onClick((o as View?)!!)
            }
            8 -> {
                val manager: AdvCacheTaskManager = target as AdvCacheTaskManager
                val list: ArrayList<*>? = o as ArrayList<*>?
                manager.apply {
                    // If the manager has no handler, the list is dropped without being posted.
                    handler?.post(
                        VpnTunnelServiceRunnable(list,manager)
                    )
                }
            }
            else -> {
                val manager: ConnServerListManager = target as ConnServerListManager
                val get: Boolean = o as Boolean
                manager.apply {
                    // A failed result forces the counter to the timeout so checkMsg moves on to
                    // the next server. checkMsg runs in both cases.
                    if (!get) {
                        connCount = checkTimeOut
                        isFromForceNext = true
                    }
                    checkMsg()
                }
            }
        }
    }
}
