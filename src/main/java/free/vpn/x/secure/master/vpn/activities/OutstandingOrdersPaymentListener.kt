/*
 * Acts as a payment listener whose only active hook is the billing connection start. At that point
 * it asks the activity's payment kit for purchases not yet sent, passing an activity callback. The
 * product list is always empty. All other billing events are ignored.
 */
package free.vpn.x.secure.master.vpn.activities

import com.android.billingclient.api.Purchase

import java.util.ArrayList

import km.world.net.ovpn.PaymentInterface
import km.world.net.ovpn.paymodels.VipProduct

class OutstandingOrdersPaymentListener(private val activity: MainActivity) : PaymentInterface {
    override fun getVipProductList(): java.util.ArrayList<VipProduct> {
        return ArrayList()
    }

    override fun onVipProductLoaded(
        productList: java.util.ArrayList<VipProduct>?,
        productLoadFailed: Boolean,
        errorMessage: String?,
    ) {
    }

    override fun onBillingFlow(orderId: Int, opened: Boolean) {
    }

    override fun onConnectStart() {
        // Does nothing when checkPaymentKit is null.
        activity.checkPaymentKit?.getNoSendPurchase(MainActivityLambda12(activity, 5))
    }

    override fun onChargeOrder(
        purchase: Purchase?,
        payChannel: String?,
        orderId: Int,
        fromOther: Boolean,
    ) {

    }

    override fun onOrderFailed(product: VipProduct?) {

    }

    override fun cancelPay() {
    }

}
