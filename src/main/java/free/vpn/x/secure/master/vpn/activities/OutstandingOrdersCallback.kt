/*
 * Handles the server's answer about an outstanding billing purchase. The generic result is cast to
 * PayResult. Only the exact message "ok" counts as success: it shows a top toast and forces the
 * device VIP info to refresh. A null result, or any other message, consumes the purchase and runs
 * the expired-VIP check instead.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View
import android.widget.ImageView

import com.android.billingclient.api.Purchase
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.R

import km.world.net.ovpn.paymodels.PayResult

class OutstandingOrdersCallback<T>(
    private val activity: MainActivity,
    private val purchase: Purchase
) : OnCommonCallback<T> {
    override fun getData(t: T?) {
        // A non-null result that is not a PayResult throws ClassCastException here.
        val payResult = t as PayResult?
        if (activity.isFinishing) {
            return
        }
        if (payResult == null) {
            // If checkPaymentKit is null, the consume is skipped, but the expired-VIP check still
            // runs.
            activity.checkPaymentKit?.consumeSubsPurchase(purchase)
            activity.expiredVipCheck()
        } else {
            if (payResult.msg == "ok") {
                XToast<XToast<*>>(activity).apply {
                    setContentView(R.layout.toast_top_notice)
                    // The toast stays up for 3000 ms; tapping the message dismisses it sooner.
                    setDuration(3000)
                    setOutsideTouchable(true)
                    val drawable = activity.getDrawable(R.drawable.ic_toast_vip_success)
                    (mDecorView.findViewById<View>(R.id.toastImgViewXToast) as ImageView).setImageDrawable(drawable)
                    setText(R.id.toastMessageXToast, GlobalApp.getResText(R.string.forever_vip_bought))
                    setOnClickListener(R.id.toastMessageXToast, Tip13CloseClickListener)
                    show()
                }
                activity.forceRefreshDeviceVipInfo()
            } else {
                activity.checkPaymentKit?.consumeSubsPurchase(purchase)
                activity.expiredVipCheck()
            }
        }
    }
}
