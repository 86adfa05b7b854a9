/*
 * Handles the choices in the VIP-expired dialog. Choosing the free route connects through a free
 * server, but only when the VPN is not already connected. If the quick-start server info is not
 * loaded yet, it is fetched first. Choosing to purchase either opens the premium screen or starts
 * a recharge, depending on the flag given at construction.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.ReChargeOperator
import free.vpn.x.secure.master.vpn.windows.VipExpiredDialog

class VipExpiredClickListener(
    private val isTrailVipExpired: Boolean,
    private val activity: MainActivity
) : VipExpiredDialog.OnExpiredClickListener {
    override fun onFreeRoute() {
        // Already connected: the free route is ignored.
        if (AppProfile.isVPNConnected()) return
        if (activity.mViewModel.quickServerStageInfo == null) {
            activity.mViewModel.getQuickStartListV2(MainActivityLambda12(activity, 6))
        } else {
            activity.vipInvalidToFreeConn()
        }

    }

    override fun onPurchase(isTrailVipExpired: Boolean) {
        // The decision uses the constructor's isTrailVipExpired, not the method parameter.
        if (this.isTrailVipExpired) {
            val intent = Intent(activity, VipPremiumActivity::class.java)
            intent.putExtra("from", 1)
            intent.putExtra("vip_premium_mini", false)
            // NEW_TASK is set on the intent before the premium activity starts.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        } else {
            // The wait dialog is stored on the activity, so code elsewhere can dismiss it.
            activity.rechargeWaitDialog = MyAppDialog(
                activity, activity.getResText(R.string.loading),
                activity.getResText(R.string.tip_connecting_all_note),
                3
            )
            activity.rechargeWaitDialog?.show()
            // The operator is kept on the activity along with its completion callback.
            activity.reChargeOperator = ReChargeOperator(
                activity, activity.mViewModel.commonViewModel,
                MainActivityLambda14(activity, 5)
            )
        }
    }
}
