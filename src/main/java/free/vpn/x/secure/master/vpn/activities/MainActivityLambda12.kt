/*
 * A callback on MainActivity whose classId decides how the delivered value o is read. It can be a
 * UserProfile used to pick VIP or free servers, or it can be ignored when opening the server list.
 * Other branches take an Int for connection progress, a Boolean for opening the speed screen, a
 * UserProfile for expiry handling, a Purchase for pending orders, or a list that triggers a switch
 * to free connection. Each branch casts o to its own type, so an instance must only receive values
 * of that type; any other type throws a ClassCastException. Results land in AMConstants, the view
 * model or the activity's views.
 */
package free.vpn.x.secure.master.vpn.activities

import vip.VipStatus

import android.content.Intent

import com.android.billingclient.api.Purchase
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.views.CircularProgressView

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerListConfig
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils

class MainActivityLambda12<T>(@JvmField val activity: MainActivity, @JvmField val classId: Int) : OnCommonCallback<T> {

    override fun getData(o: T?) {
        // classId selects which of the activity's callbacks this instance runs
        when (classId) {
            0 -> {
                val profile = o as UserProfile?
                AMConstants.isSelectVipServer = VipStatus.isVip()
                if (profile != null) {
                    AMConstants.isSelectVipServer = VipStatus.isVip()
                }
                if (VipStatus.isVip()) {
                    activity.mViewModel.setVipServer(true)
                } else {
                    // For a non-VIP user, the cached custom info decides the default if it exists,
                    // and PingConfigValues decides otherwise. isSelectVipServer is the opposite of
                    // "default to the free quick list", so a true default means VIP servers are
                    // not selected.
                    val thirdCustomInfo = KMRoomUtils.appRoomCache.thirdCustomInfo
                    if (thirdCustomInfo != null) {
                        AMConstants.isSelectVipServer = !thirdCustomInfo.isDefSelectFreeQuickList()
                    } else {
                        AMConstants.isSelectVipServer = !PingConfigValues.isDefSelectFreeQuickList()
                    }
                    activity.mViewModel.setVipServer(VipStatus.isVip())
                }
            }
            1 -> {
                val isVip = VipStatus.isVip()
                // Non-VIP users get the global show-all list and VIP users do not. The popup only
                // shows if it already exists, but waveAnim(false) runs either way.
                ServerListConfig.GLOBAL_SHOW_ALL = !isVip
                activity.serverListPopup?.show()
                activity.waveAnim(false)
            }
            2 -> {
                val progress = o as Int
                val cpProgress: CircularProgressView = activity.mDatabind.cpProgress
                cpProgress.progress = progress
                // A user cancel that happened during the simulated connection is handled once. The
                // flag is cleared before stopFakeConn, so later progress updates do not stop it
                // again.
                if (activity.mViewModel.isConnCancelByUser) {
                    activity.mViewModel.isConnCancelByUser = false
                    activity.mViewModel.stopFakeConn()
                }
            }
            3 -> {
                val showNetSpeed = o as Boolean?
                if (showNetSpeed == true) {
                    // Only a true value gets here; null or false does nothing. The AMConstants
                    // flag is set before NetSpeedActivity starts, and delayConnUI runs after the
                    // start request.
                    AMConstants.isAdvFinishToNetActivityThenBack = true
                    activity.startActivity(Intent(activity, NetSpeedActivity::class.java))
                    activity.delayConnUI()
                }
            }
            4 -> {
                val profile = o as UserProfile?
                if (profile != null) {
                    // expireType 0 means not expired and 1 marks an expired trial. For example, 2
                    // gives isExpired true and isTrailExpired false.
                    val isExpired = profile.expireType != 0
                    val isTrailExpired = profile.expireType == 1
                    activity.mViewModel.isTrailVipExpired = isTrailExpired
                    if (isExpired) {
                        activity.mViewModel.onResumeOnlyRefreshProfile = false
                        activity.mViewModel.commonViewModel?.getDeviceUserProfile()
                        activity.mViewModel.isVipExpiredNeedShow = true
                        val serverListPopup = activity.serverListPopup
                        // The expired UI appears only when the server list popup exists and is
                        // hidden, and MainActivity is the application's top activity. Otherwise
                        // isVipExpiredNeedShow stays true.
                        if (serverListPopup != null && !serverListPopup.showing) {
                            if ((activity.applicationContext as OVPNApplication).mTopActivity is MainActivity) {
                                activity.vipExpiredUI(isTrailExpired)
                            }
                        }
                    }
                }
            }
            5 -> {
                val purchase = o as Purchase?
                if (purchase == null) {
                    activity.expiredVipCheck()
                } else {
                    val orderId: Int? = activity.checkPaymentKit?.getOrderIdByPurchase(purchase)
                    // For a non-zero order id, the purchase goes to receiptOrder with an
                    // OutstandingOrdersCallback bound to it. An id of 0 consumes the subscription
                    // purchase locally and then runs the expiry check.
                    if (orderId == null || orderId != 0) {
                        activity.mViewModel.commonViewModel?.receiptOrder(
                            purchase,
                            orderId!!,
                            OutstandingOrdersCallback(activity, purchase)
                        )
                    } else {
                        activity.checkPaymentKit?.consumeSubsPurchase(purchase)
                        activity.expiredVipCheck()
                    }
                }
            }
            else -> {
                val list = o as ArrayList<*>?
                if (list != null && !activity.isFinishing) {
                    activity.vipInvalidToFreeConn()
                }
            }
        }
    }
}
