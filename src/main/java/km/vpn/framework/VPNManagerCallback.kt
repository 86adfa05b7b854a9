package km.vpn.framework

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import km.world.net.ovpn.KMGPaymentKit

/**
 * Subscriptions still on the account once the products are loaded (KMGPaymentKit): each is
 * settled through handlerPurchase as coming from outside the purchase flow.
 */
class VPNManagerCallback(private val kit: KMGPaymentKit) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        for (purchase in purchases) {
            kit.handlerPurchase(purchase, true)
        }
    }
}
