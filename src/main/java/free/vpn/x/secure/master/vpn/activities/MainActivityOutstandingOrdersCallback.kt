/*
 * Receives the result of checking an outstanding subscription purchase. A PayResult whose msg is
 * "ok" shows a 3-second success toast and forces a refresh of device VIP info. Anything else,
 * including a null result, consumes the purchase through checkPaymentKit when present and then
 * runs the expired VIP check.
 */
package free.vpn.x.secure.master.vpn.activities

import android.widget.ImageView
import com.android.billingclient.api.Purchase
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.R
import km.world.net.ovpn.paymodels.PayResult

class MainActivityOutstandingOrdersCallback<T>(private val activity: MainActivity, val mPurchase: Purchase) :
    OnCommonCallback<T> {
    override fun getData(`object`: T?) {
        val result = `object` as PayResult?
        if (activity.isFinishing) {
            return
        }
        if (result != null && "ok" == result.msg) {
            //购买成功
            val toast = XToast<XToast<*>>(activity)
                .setContentView(R.layout.toast_purchase_success)
                .setDuration(3000)
                .setOutsideTouchable(true)
            val drawable = toast.context.getDrawable(R.mipmap.ic_purchase_success)
            toast.findViewById<ImageView>(R.id.iv_suc).setImageDrawable(drawable)
            toast.setText(R.id.tv_tips, GlobalApp.getResText(R.string.purchase_success_tip))
            toast.setOnClickListener(R.id.tv_tips, Tip13CloseClickListener)
            toast.show()
            activity.forceRefreshDeviceVipInfo()
        } else {
            if (activity.checkPaymentKit != null) {
                activity.checkPaymentKit!!.consumeSubsPurchase(mPurchase)
            }
            activity.expiredVipCheck()
        }
    }
}
