/*
 * Logs whether acknowledging a purchase succeeded, judged only by an OK billing response code;
 * both outcomes are logged at error level and nothing else is notified.
 */
package km.world.net.ovpn

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

import timber.log.Timber

object AcknowledgeResponseHandler : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.e("### consumeSubsPurchase success !")
        } else {
            Timber.e("### consumeSubsPurchase fail !")
        }
    }
}
