/*
 * Routes async results to the owner that asked for them. A ReChargeOperator gets an order and
 * opens the purchase sheet, GlobalListView or StreamListView get server lists, and a
 * ConnServerListManager gets a pass/fail result. The constructor fixes kind and target, so each
 * instance serves one owner. getData must receive the value type that owner expects, or the
 * unchecked cast throws.
 */
package free.vpn.x.secure.master.vpn.utils

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.fragments.views.StreamListView
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import km.world.net.ovpn.paymodels.OrderInfo
import com.km.commonuilibs.utils.getMD5
import java.io.File
import vip.VipStatus

/**
 * One callback class serves several owners. Each constructor fixes kind, and getData casts target
 * and o by that kind. Kind 9 falls into the else branch. The ping, page-link and ad-list kinds
 * (4 to 8) are gone: ExplosivePingList, the Page* spans and AdvCacheTaskManager hold those bodies
 * inline.
 */
class ReChargeCallback : OnCommonCallback<Any?> {

    private val kind: Int
    /**
     * Held as Any and cast back in getData; the cast matches because the same constructor set
     * kind.
     */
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

    constructor(manager: ConnServerListManager) {
        kind = 9
        target = manager
    }

    override fun getData(o: Any?) {
        when (kind) {
            0 -> {
                val operator: ReChargeOperator = target as ReChargeOperator
                val data: OrderInfo? = o as OrderInfo?
                operator.apply {
                    // apply is inline, so these returns leave getData itself. A closing activity
                    // or a null order ends the flow without a sheet; ReChargeOperator sends null
                    // on any order failure.
                    if (mActivity.isFinishing) {
                        return
                    }
                    if (data == null) {
                        return
                    }
                    // The Play sheet opens only when a product is selected and it has product details.
                    selectVipProduct?.apply {
                        skuDetails?.let {
                            // Posted to the UI thread as a "subs" purchase, tagged with the server
                            // order id and the current user's uid.
                            mActivity.runOnUiThread { paymentKit?.launchBillingFlow(mActivity, "subs", it, data.orderId, UserInfo.currentUserInfo.uid) }
                        }
                    }
                }
            }
            1 -> {
                // no action needed for this callback
            }
            2 -> {
                val view: GlobalListView = target as GlobalListView
                val sortList: ArrayList<ServerInfo> = o as ArrayList<ServerInfo>
                view.apply {
                    // Both lists are cleared first, so each call replaces the lists rather than
                    // appending to them.
                    freeList.clear()
                    vipList.clear()
                    sortList.forEach {
                        // isVip() takes no item, so the whole list goes to vipList for a VIP user
                        // and to freeList otherwise.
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
                val res = o as ApiResponse<ArrayList<ServerInfo>>?
                res?.apply {
                    // A null response skips this block, leaving the cache, hashes and list
                    // untouched. The same JSON string is written to the file and hashed.
                    val string = GlobalApp.getApp().gson.toJson(this)
                    // 后台刷新缓存
                    KMRoomUtils.appRoomCache.localServerFileUtils?.let { cache ->
                        Thread { File(cache.streamFilePath).writeText(string) }.apply { start() }
                    }
                    val newMd5 = getMD5(string)
                    view.newMD5 = newMd5 ?: ""
                    val fileUtils = KMRoomUtils.appRoomCache.localServerFileUtils
                    // True only when a cache helper exists and its hash list contains the view's
                    // current localMD5.
                    view.needNetRefreshDefUI = fileUtils != null && fileUtils.md5Array.contains(view.localMD5)
                    // An identical response has the same MD5, so the shown list is rebuilt only
                    // when the content changed.
                    if (view.localMD5 != newMd5) {
                        view.initServerList(res, null)
                    }
                }
            }
            else -> {
                val manager: ConnServerListManager = target as ConnServerListManager
                val ok: Boolean = o as Boolean
                manager.apply {
                    // On failure, connCount jumps to checkTimeOut and isFromForceNext is set
                    // before checkMsg. On success, checkMsg runs with both unchanged.
                    if (!ok) {
                        connCount = checkTimeOut
                        isFromForceNext = true
                    }
                    checkMsg()
                }
            }
        }
    }
}
