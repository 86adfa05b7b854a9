/*
 * Handles async results for three kinds of owner, chosen by the constructor that built the object:
 * a CommonViewModel, a MainViewModel or a KMGPaymentKit. Each constructor records the owner as
 * target together with a classId, and accept uses that id to decide how to read the RxJava value.
 * onProductDetailsResponse serves the kit form, repeating KMGPaymentKit's product details handling
 * against the kit's public fields.
 */
package km.world.net.ovpn

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.QuickServerStageInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.MainViewModel

import io.reactivex.functions.Consumer

import java.util.ArrayList

import km.vpn.framework.VPNManagerCallback

class KMGPaymentKitProductCallback : Consumer<Any?> {

    /**
     * Each path casts the owner back to the type its constructor took, so a call that does not
     * match the constructor fails with a ClassCastException.
     */
    private val target: Any
    private val callback: OnCommonCallback<Any?>?
    private val classId: Int

    constructor(callback: OnCommonCallback<Any?>?, model: CommonViewModel) {
        classId = 1
        target = model
        this.callback = callback
    }

    constructor(model: MainViewModel, callback: OnCommonCallback<Any?>?) {
        classId = 2
        target = model
        this.callback = callback
    }

    constructor(kit: KMGPaymentKit, callback: OnCommonCallback<Any?>?) {
        classId = 0
        target = kit
        this.callback = callback
    }

    /**
     * Id 1 treats the value as an error: the callback receives null first, then the message is
     * reported to the view model with code -1 and true. Every other id reads an ApiResponse for a
     * MainViewModel.
     */
    override fun accept(t: Any?) {
        when (classId) {
            1 -> {
                val commonViewModel = target as CommonViewModel
                val throwable = t as Throwable
                callback?.getData(null)
                commonViewModel.errorExceptionInfo(throwable.message.toString(), -1, true)
            }
            else -> {
                val mainViewModel = target as MainViewModel
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    if (apiResponse.isSucces) {
                        // On success the stage info is stored on the view model and checked before
                        // its old quick list is passed on. A failed reply passes an empty list,
                        // and a null reply calls nothing.
                        mainViewModel.quickServerStageInfo =
                            apiResponse.responseData as QuickServerStageInfo?

                        mainViewModel.quickServerStageInfo?.checkCacheConnected()

                        callback?.getData(
                            (apiResponse.responseData as QuickServerStageInfo?)?.getOldQuickList()
                        )
                    } else {
                        callback?.getData(ArrayList<Any>())
                    }
                }
            }
        }
    }

    /**
     * Needs the kit constructor, and the kit's productList must already be filled by
     * getShopProductDetails, because matches are found with getProduct. A failure clears
     * isProductUpdated and reports false along with the debug message, so the next success reports
     * true again.
     */
    fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        val paymentKit = target as KMGPaymentKit
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (list.size > 0) {
                list.forEach {
                    val vipProduct = paymentKit.getProduct(it.productId)
                    if (vipProduct != null) {
                        vipProduct.skuDetails = it
                    }
                }
                if (!paymentKit.isProductUpdated) {
                    paymentKit.isProductUpdated = true
                    callback?.getData(true)
                }

                paymentKit.paymentInterface.onVipProductLoaded(
                    paymentKit.productList,
                    false,
                    ""
                )

                paymentKit.billingClient!!.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    VPNManagerCallback(paymentKit)
                )
            }
        } else {
            paymentKit.isProductUpdated = false
            callback?.getData(false)

            paymentKit.paymentInterface.onVipProductLoaded(
                null,
                true,
                billingResult.debugMessage
            )
        }
    }
}
