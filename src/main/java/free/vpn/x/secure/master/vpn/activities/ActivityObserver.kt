/*
 * Reacts to LiveData-style emissions on behalf of one of two screens: the constructor used fixes
 * which branch runs. For the email screen any emission closes it. For the premium screen a
 * PayResult with msg "ok" sets the app-wide success-tip flag, consumes the purchase, opens the
 * subscription screen and closes; anything else reports failure.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent

import androidx.lifecycle.Observer

import com.hjq.toast.ToastUtils
import com.km.commonuilibs.GlobalApp

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R

import km.world.net.ovpn.paymodels.PayResult

class ActivityObserver : Observer<Any?> {

    /**
     * Either 1 or 2, chosen by the constructor; onChanged casts any to the matching activity type
     * by this value.
     */
    private val activityId: Int
    private val any: Any

    constructor(any: EmailUsActivity) {
        this.activityId = 1
        this.any = any
    }

    constructor(any: VipPremiumActivity) {
        this.activityId = 2
        this.any = any
    }

    override fun onChanged(takeValue: Any?) {
        when (activityId) {
            1 -> {
                (any as EmailUsActivity).finish()
            }
            2 -> {
                val activity = any as VipPremiumActivity
                // A null value or any msg other than "ok" takes the failure branch.
                val payResult = takeValue as PayResult?
                if (payResult != null && payResult.msg == "ok") {
                    //充值成功, 消耗订单
                    (activity.applicationContext as OVPNApplication).showSubsSuccessTip = true
                    // currentPurchase must be non-null here, or the !! throws before logging and
                    // navigation happen.
                    activity.paymentKit?.consumeSubsPurchase(activity.currentPurchase!!)

                    activity.addLog("Recharge success...")
                    activity.startActivity(Intent(activity, VipSubscriptionActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                    activity.finish()

                } else {
                    // During an automatic order retry, failures are neither toasted nor logged.
                    if (!activity.isAutoSubsOrderRetry) {
                        activity.runOnUiThread { ToastUtils.show(GlobalApp.getResText(R.string.ei_subs_fail)) }
                        activity.addLog("Recharge failed...")
                    }
                }
            }
        }
    }
}
