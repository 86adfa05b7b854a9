/*
 * Handles the buttons of the VIP expired dialog. The free route button connects to a free server
 * unless the VPN is already connected, and it loads the quick start list first when the view model
 * has none cached. The purchase button opens the premium screen after an expired trial. Otherwise
 * it shows a recharge wait dialog and creates a ReChargeOperator with a kind-4 callback.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.R
import android.content.Intent
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.ReChargeOperator
import free.vpn.x.secure.master.vpn.windows.VipExpiredDialog

class MainActivityVipExpiredListener(val mIsTrailVipExpired: Boolean, private val activity: MainActivity) :
    VipExpiredDialog.OnExpiredClickListener {
    override fun onFreeRoute() {
        if (AppProfile.isVPNConnected()) {
            return
        }

        if (activity.mViewModel.quickServerStageInfo == null) {
            // vipInvalidToFreeConn runs when the callback fires, whatever data it receives,
            // including null.
            activity.mViewModel.getQuickStartListV2(object : OnCommonCallback<ArrayList<ServerInfo>> {
                override fun getData(`object`: ArrayList<ServerInfo>?) {
                    activity.vipInvalidToFreeConn()
                }
            })
        } else {
            activity.vipInvalidToFreeConn()
        }
    }

    override fun onPurchase(trailValid: Boolean) {
        if (mIsTrailVipExpired) {
            activity.startActivity(
                Intent(activity, VipPremiumActivity::class.java)
                    .putExtra("from", 1)
                    .putExtra("vip_premium_mini", false)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } else {
            // des takes the title string and title takes the message string, and they are passed
            // to MyAppDialog in that order.
            val des = activity.getResText(R.string.recharge_wait_dialog_title)
            val title = activity.getResText(R.string.recharge_wait_dialog_message)
            activity.rechargeWaitDialog =
                MyAppDialog(activity, des, title, 3)
            if (activity.rechargeWaitDialog != null) {
                activity.rechargeWaitDialog!!.show()
            }
            activity.reChargeOperator = ReChargeOperator(
                activity,
                activity.mViewModel.commonViewModel,
                MainActivityLambda14(activity, 4)
            )
        }
    }
}
