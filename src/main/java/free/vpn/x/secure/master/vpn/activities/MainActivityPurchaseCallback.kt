/*
 * Handles six kinds of results for MainActivity: the user profile, the server-list popup,
 * connection progress, a true/false result that opens NetSpeedActivity, profile expiry and an
 * outstanding purchase. The classId given to the constructor fixes which branch every call runs,
 * and values above 4 all reach the purchase branch. Most branches write shared flags on
 * AMConstants, ServerListConfig or host.mViewModel.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import com.android.billingclient.api.Purchase
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerListConfig
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils

/**
 * Profile and purchase callback for the main screen; [classId] selects which handler runs.
 */
class MainActivityPurchaseCallback<T>(val host: MainActivity, private val classId: Int) : OnCommonCallback<T> {
    override fun getData(data: T?) {
        if (classId == 0) {
            val profile = data as UserProfile?
            AMConstants.isSelectVipServer = UserProfile.isCacheVip()
            if (profile != null) {
                AMConstants.isSelectVipServer = profile.isVipUser()
            }
            if (AMConstants.isSelectVipServer) {
                host.mViewModel.setVipServer(true)
            } else {
                // For non-VIP users, a stored thirdCustomInfo takes priority over
                // PingConfigValues. If isDefSelectFreeQuickList is true, isSelectVipServer ends up
                // false.
                val thirdCustomInfo = KMRoomUtils.appRoomCache.thirdCustomInfo
                if (thirdCustomInfo != null) {
                    AMConstants.isSelectVipServer = !thirdCustomInfo.isDefSelectFreeQuickList()
                } else {
                    AMConstants.isSelectVipServer = !PingConfigValues.isDefSelectFreeQuickList()
                }
                host.mViewModel.setVipServer(AMConstants.isSelectVipServer)
            }
        } else if (classId == 1) {
            // Non-VIP users get GLOBAL_SHOW_ALL true and VIP users get false. When the popup is
            // not built yet, nothing is shown, but waveAnim(false) still runs.
            ServerListConfig.GLOBAL_SHOW_ALL = !UserInfo.isVipUser()
            if (host.serverListPopup != null) {
                host.serverListPopup?.show()
            }
            host.waveAnim(false)
        } else if (classId == 2) {
            val status = data as Int
            host.mDatabind.cpProgress.progress = status
            // The cancel flag is reset before stopFakeConn, so a single cancel is acted on only
            // once.
            if (host.mViewModel.isConnCancelByUser) {
                host.mViewModel.isConnCancelByUser = false
                host.mViewModel.stopFakeConn()
            }
        } else if (classId == 3) {
            // A null or false result does nothing. Only true sets the flag, opens NetSpeedActivity
            // and calls delayConnUI.
            val resultOK = data as Boolean?
            if (resultOK != null && resultOK) {
                AMConstants.isAdvFinishToNetActivityThenBack = true
                val intent = Intent(host, NetSpeedActivity::class.java)
                host.startActivity(intent)
                host.delayConnUI()
            }
        } else if (classId == 4) {

            val profile = data as UserProfile?
            if (profile != null) {
                // An expireType of 0 ends the branch with only isTrailVipExpired set to false, and
                // 1 marks a trial expiry. Any other non-zero value also counts as a change, so 2
                // refetches the profile and may call vipExpiredUI(false).
                val hasChanged = profile.expireType != 0
                val isTrialExpired = profile.expireType == 1
                host.mViewModel.isTrailVipExpired = isTrialExpired
                if (hasChanged) {
                    // isVipExpiredNeedShow is set whether or not the expiry UI below is actually
                    // shown.
                    host.mViewModel.onResumeOnlyRefreshProfile = false
                    host.mViewModel.commonViewModel?.getDeviceUserProfile()
                    host.mViewModel.isVipExpiredNeedShow = true
                    val popup = host.serverListPopup
                    // isPopupHidden is true only when the popup exists and is not showing; the
                    // expiry UI then appears only if MainActivity is the top activity.
                    val isPopupHidden = popup != null && !popup.showing
                    if (isPopupHidden) {
                        val app = host.applicationContext as OVPNApplication
                        var isMainShow = false
                        // Only the type of the application's mTopActivity is tested, not whether
                        // it is this host instance.
                        if (app.mTopActivity is MainActivity) {
                            isMainShow = true
                        }
                        if (isMainShow) {
                            host.vipExpiredUI(isTrialExpired)
                        }
                    }
                }
            }
        } else {
            val purchase = data as Purchase?
            if (purchase == null) {
                host.expiredVipCheck()
            } else {
                val paymentKit = host.checkPaymentKit
                val orderId = paymentKit?.getOrderIdByPurchase(purchase)
                // An order id of 0 consumes the subscription and rechecks expiry; any other id is
                // sent as a receipt and the result goes to OutstandingOrdersCallback.
                if (orderId != null && orderId == 0) {
                    paymentKit?.consumeSubsPurchase(purchase)
                    host.expiredVipCheck()
                } else {
                    // The receipt request carries the purchase and its id, and the
                    // OutstandingOrdersCallback keeps both the host and the purchase for the
                    // reply.
                    host.mViewModel.commonViewModel?.receiptOrder(purchase, orderId!!,
                        OutstandingOrdersCallback(host, purchase))
                }
            }
        }
    }
}
