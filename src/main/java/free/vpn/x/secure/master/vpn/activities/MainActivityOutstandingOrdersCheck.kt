/*
 * Acts as the payment listener used to find subscriptions that were paid but not yet consumed.
 * Only onConnectStart does any work. The other callbacks are empty, and the product list is always
 * empty. Once the billing connection starts, it queries subscription purchases and hands the
 * results to a purchase callback of kind 5.
 */
package free.vpn.x.secure.master.vpn.activities

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import km.world.net.ovpn.KMGPaymentKitCallback
import km.world.net.ovpn.PaymentInterface
import km.world.net.ovpn.paymodels.VipProduct
import java.util.ArrayList

/**
 * 用于检查用户已支付但未消耗的订阅订单
 */
class MainActivityOutstandingOrdersCheck(private val activity: MainActivity) : PaymentInterface {
    override fun getVipProductList(): ArrayList<VipProduct?> {
        return ArrayList<VipProduct?>()
    }

    override fun onBillingFlow(orderId: Int, opened: Boolean) {
    }

    override fun onVipProductLoaded(productList: ArrayList<VipProduct>?, productLoadFailed: Boolean, errorMessage: String?) {
    }

    override fun onOrderFailed(order: VipProduct?) {
    }

    override fun onChargeOrder(purchase: Purchase, payChannel: String?, orderId: Int, fromOther: Boolean) {
    }

    override fun cancelPay() {
    }

    override fun onConnectStart() {
        if (activity.checkPaymentKit != null) {
            // Skipped when checkPaymentKit is null. billingClient is asserted non-null at this
            // point.
            activity.checkPaymentKit!!.billingClient!!.queryPurchasesAsync(
                BillingClient.SkuType.SUBS,
                KMGPaymentKitCallback(MainActivityPurchaseCallback(activity, 5), 0)
            )
        }
    }
}
