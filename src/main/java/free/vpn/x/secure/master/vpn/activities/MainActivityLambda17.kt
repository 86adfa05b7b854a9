/*
 * Handles three results that share one callback class, with the handler chosen by the constructor
 * used. The first is the extra info for a non-VIP server, which either shows an error or requests
 * a certificate whose result goes to MainActivityLambda15. The second is a purchase check: a
 * failed or missing response consumes the purchase and reloads the order, while a successful one
 * posts its data to payResult. The third is a sorted server list, which is split into free and VIP
 * lists, bound to RecyclerViews and used once to build a quick list sent through RxBus.
 */
package free.vpn.x.secure.master.vpn.activities

import vip.VipStatus

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.Purchase
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusUtils

import free.vpn.x.secure.master.vpn.adapters.NationListAdapter
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.ServerExtra
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.AppProfile

/**
 * One callback type shared by three call sites. [kind], set by the constructor, selects the
 * handler.
 */
class MainActivityLambda17<T> : OnCommonCallback<T> {
    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(mainActivity: MainActivity, serverInfo: ServerInfo) {
        kind = 0
        target = mainActivity
        payload = serverInfo
    }

    constructor(vipPremiumActivity: VipPremiumActivity, purchase: Purchase) {
        kind = 1
        target = vipPremiumActivity
        payload = purchase
    }

    /**
     * The callback may be null, and onServerListSorted checks for that before calling it.
     */
    constructor(globalListView: GlobalListView, onCommonCallback: OnCommonCallback<Boolean>?) {
        kind = 2
        target = globalListView
        payload = onCommonCallback
    }

    /**
     * Kind 2 casts obj to a non-null ArrayList, so a null list fails here.
     */
    override fun getData(obj: T?) {
        when (kind) {
            0 -> onFreeServerExtra(
                target as MainActivity,
                payload as ServerInfo,
                obj as ServerExtra?
            )
            1 -> onPayVerified(
                target as VipPremiumActivity,
                payload as Purchase,
                obj as ApiResponse<*>?
            )
            else -> onServerListSorted(
                target as GlobalListView,
                payload as OnCommonCallback<Boolean>?,
                obj as ArrayList<ServerInfo>
            )
        }
    }

    // Extra info for a non-VIP server; if usable, request its certificate next
    private fun onFreeServerExtra(activity: MainActivity, server: ServerInfo, extra: ServerExtra?) {
        val stage = ConnectProcessStage
        stage.setExtraEndTime(SystemClock.elapsedRealtime())
        // The extra stage is closed first, so its end time is recorded even on error.
        stage.setExtraFlag(false)
        if (extra == null) {
            activity.noVipErrorUI(99)
        } else if (extra.isExceptionExtra()) {
            activity.noVipErrorUI(99)
        } else if (extra.isServerFullConn()) {
            activity.noVipErrorUI(3)
        } else {
            // Here the step is ended before the certificate start time is stamped, while the VIP
            // path stamps the time first.
            stage.setStepEnd(2)
            stage.setCerBegainTime(SystemClock.elapsedRealtime())
            val serverId = AppProfile.currentServerInfo?.id
            // A ServerData result reaches MainActivityLambda15 kind 0 (onFreeServerData), which
            // caches it and starts connecting.
            activity.mViewModel.getCertificate(
                serverId!!,
                MainActivityLambda13(activity, 2),
                MainActivityLambda15(activity, server)
            )
        }
    }

    // On a failed or missing verification the purchase is consumed and the order reloaded
    private fun onPayVerified(activity: VipPremiumActivity, purchase: Purchase, response: ApiResponse<*>?) {
        // A null response and an unsuccessful one take the same recovery path. A success instead
        // goes to payResult through postValue, which may be called from any thread.
        if (response == null) {
            activity.paymentKit?.consumeSubsPurchase(purchase)
            activity.getOrder()
        } else if (response.isSucces) {
            (activity.mViewModel.payResult as MutableLiveData<Any?>).postValue(response.responseData)
        } else {
            activity.paymentKit?.consumeSubsPurchase(purchase)
            activity.getOrder()
        }
    }

    private fun onServerListSorted(view: GlobalListView, callback: OnCommonCallback<Boolean>?, sortList: ArrayList<ServerInfo>) {
        // Both lists are cleared first, so calling this again replaces the lists instead of
        // duplicating entries.
        view.freeList.clear()
        view.vipList.clear()
        for (info in sortList) {
            // Each server goes to the list of its own kind.
            if (info.isVipServer) {
                view.vipList.add(info)
                continue
            }
            view.freeList.add(info)
        }
        if (view.freeList.isNotEmpty()) {
            // The free section is shown only when there are free servers and the user is not VIP.
            // An empty free list always hides it.
            view.setFreeUI(!VipStatus.isVip())
            view.freeNativeAdapter = NationListAdapter(view.mActivity, view.freeList, 1)
            view.mDatabind.includeFree.rvFree.layoutManager = LinearLayoutManager(view.mActivity)
            view.mDatabind.includeFree.rvFree.adapter = view.freeNativeAdapter
        } else {
            view.setFreeUI(false)
        }
        // isServerListLoaded and the pending setFreeOrVip call are set only when the VIP list is
        // non-empty. With no VIP servers, both stay unchanged.
        if (view.vipList.isNotEmpty()) {
            view.vipNativeAdapter = NationListAdapter(view.mActivity, view.vipList, 1)
            view.mDatabind.includeVip.rvVip.layoutManager = LinearLayoutManager(view.mActivity)
            view.mDatabind.includeVip.rvVip.adapter = view.vipNativeAdapter
            view.isServerListLoaded = true
            if (view.isNeedRequestShowTypeUI) {
                view.isNeedRequestShowTypeUI = false
                view.setFreeOrVip()
            }
        }
        // Quick list: US nodes of each list, or the first node when a list has none
        if (view.canSendQuickList) {
            // The flag is cleared before any checks, so only the first sorted list can produce a
            // quick list, even if nothing is posted from it.
            view.canSendQuickList = false
            val list = ArrayList<ServerInfo>()
            // Both lists must be non-empty, or no quick list is built.
            if (view.freeList.isNotEmpty() && view.vipList.isNotEmpty()) {
                var freeFound = false
                for (info in view.freeList) {
                    // The match is on the substring "us", and each matching server adds the first
                    // node of its list. For example, two free US servers add two nodes.
                    if (info.countryCode.contains("us") && info.nodeServerList.isNotEmpty()) {
                        list.add(info.nodeServerList[0].copy())
                        freeFound = true
                    }
                }
                // The fallback looks only at entry 0. If that entry has no nodes, this list adds
                // nothing.
                if (!freeFound && view.freeList[0].nodeServerList.isNotEmpty()) {
                    list.add(view.freeList[0].nodeServerList[0].copy())
                }
                var vipFound = false
                for (info in view.vipList) {
                    if (info.countryCode.contains("us") && info.nodeServerList.isNotEmpty()) {
                        list.add(info.nodeServerList[0].copy())
                        vipFound = true
                    }
                }
                if (!vipFound && view.vipList[0].nodeServerList.isNotEmpty()) {
                    list.add(view.vipList[0].nodeServerList[0].copy())
                }
                // The event is posted only when it holds at least two nodes. For example, if no
                // free server has nodes but one VIP server does, the list holds one node and
                // nothing is sent.
                if (list.size >= 2) {
                    RxBusUtils.instance.post(201, list)
                }
            }
        }
        // The callback receives true whether or not any list was filled.
        callback?.getData(true)
    }
}
