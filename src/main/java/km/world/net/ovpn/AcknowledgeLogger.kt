/*
 * Logs the outcome of purchase acknowledgements sent by KMGPaymentKit.consumeSubsPurchase. An OK
 * response code logs a success line and any other code logs a failure line, both at error level.
 */
package km.world.net.ovpn

import android.view.View

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.hjq.xtoast.XToast

import timber.log.Timber

object AcknowledgeLogger : AcknowledgePurchaseResponseListener, XToast.OnClickListener<View> {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.e("### consumeSubsPurchase success !")
        } else {
            Timber.e("### consumeSubsPurchase fail !")
        }

    }

    /**
     * Toast clicks are accepted and ignored, so the object also serves as a no-op click listener.
     */
    override fun onClick(toast: XToast<*>, view: View) {

    }
}
