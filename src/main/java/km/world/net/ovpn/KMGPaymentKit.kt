/*
 * Wraps a Google Play BillingClient for subscription purchases and relays every result to the
 * PaymentInterface the caller supplies. Construction builds the client and starts its connection.
 * Once setup finishes, the connected flag lets getShopProductDetails query details for the
 * caller's visible VipProducts, attach them, report them and then check subscriptions already
 * owned. launchBillingFlow stores the server order id as JSON in the purchase's profile id, and
 * getOrderIdByPurchase reads it back, so purchases arriving through onPurchasesUpdated or a
 * purchase query can be tied to that order. The kit also implements PaymentInterface itself and
 * forwards each of those calls unchanged.
 */
package km.world.net.ovpn

import android.app.Activity
import android.content.Context
import android.util.Base64

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.km.commonuilibs.utils.OnCommonCallback

import java.util.ArrayList

import free.vpn.x.secure.master.vpn.utils.SPUtils

import km.vpn.framework.VPNManagerCallback
import km.world.net.ovpn.paymodels.VipProduct

import org.json.JSONException
import org.json.JSONObject

class KMGPaymentKit(
    var appContext: Context,
    var paymentInterface: PaymentInterface
) : PaymentInterface, PurchasesUpdatedListener {

    /**
     * Set after the first successful product details load, so globalOnCallback hears true only
     * once. It is reset to false when a details query fails.
     */
    var isProductUpdated: Boolean = false
    var billingClient: BillingClient? = null
    /**
     * Refilled from paymentInterface.getVipProductList on each details query; getProduct searches
     * this list.
     */
    var productList: ArrayList<VipProduct>? = null
    /**
     * Gates getShopProductDetails. The setup callback sets it to true and a disconnect sets it to
     * false.
     */
    var isGoogleServiceConnected = false

    /** Form of ReChargeOperator and VipPremiumActivity; the third argument is always null. */
    constructor(appContext: Context, paymentInterface: PaymentInterface, unused: Any?) : this(appContext, paymentInterface)

    /**
     * Property initializers run before this block, so billingClient is still null here and the
     * builder branch runs on every construction. Registering this object as the listener routes
     * every purchase result to onPurchasesUpdated.
     */
    init {
        try {

            if (billingClient == null) {
                val applicationContext = appContext.applicationContext
                    ?: throw IllegalArgumentException("Please provide a valid Context.")
                billingClient = BillingClient.newBuilder(applicationContext)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build()
            }

        } catch (e: NullPointerException) {

        }

        // onConnectStart is signalled from the setup callback, so callers should wait for it
        // before asking for product details.
        billingClient?.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isGoogleServiceConnected = true
                paymentInterface.onConnectStart()
            }

            override fun onBillingServiceDisconnected() {
                isGoogleServiceConnected = false
            }
        })

    }


    /**
     * Checks owned subscriptions for one that has not been reported yet, looking only at the first
     * purchase in the list. The callback receives that purchase when its state is 1 (PURCHASED)
     * and its profile id holds a non-zero order id. An empty list, any other state or a zero id
     * gives null.
     */
    fun getNoSendPurchase(onCallback: OnCommonCallback<Purchase?>) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient!!.queryPurchasesAsync(
            queryPurchasesParams
        ) { billingResult: BillingResult, list: MutableList<Purchase> ->
            if (list.size > 0) {
                val purchase = list[0]
                when (purchase.purchaseState) {
                    1 -> {
                        // Without account identifiers the listener is not notified
                        if (purchase.accountIdentifiers != null) {
                            val orderId = getOrderIdByPurchase(purchase)
                            if (orderId != 0) {
                                onCallback.getData(purchase)
                            } else {
                                onCallback.getData(null)
                            }
                        }
                    }
                    else -> {
                        onCallback.getData(null)
                    }
                }
            } else {
                onCallback.getData(null)
            }
        }
    }

    /**
     * Parses the profile id, which launchBillingFlow writes as JSON, for its "id" field. Example:
     * {"id":57} gives 57. A missing, blank or non-JSON profile id, or one without an integer "id",
     * gives 0, which callers treat as no order.
     */
    fun getOrderIdByPurchase(purchase: Purchase): Int {
        try {
            val obfuscatedProfileId = purchase.accountIdentifiers?.obfuscatedProfileId
            if (obfuscatedProfileId != null && obfuscatedProfileId.trim().isNotEmpty()) {
                var orderId = 0
                try {
                    orderId = JSONObject(obfuscatedProfileId).getInt("id")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (orderId == 0) {
                    return 0
                }
                return orderId

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Acknowledges the purchase only if Play has not already marked it acknowledged. The outcome
     * goes to AcknowledgeLogger, which only logs it. billingClient must have been built, or the !!
     * throws.
     */
    fun consumeSubsPurchase(purchase: Purchase) {
        val acknowledged = purchase.isAcknowledged
        if (!acknowledged) {
            val builder = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            val params = builder.build()
            billingClient!!.acknowledgePurchase(params, AcknowledgeLogger)
        }
    }

    /**
     * Reports false at once when billing is not connected or the caller has no products.
     */
    fun getShopProductDetails(globalOnCallback: OnCommonCallback<Boolean>?) {
        if (!isGoogleServiceConnected) {
            globalOnCallback?.getData(false)
            return
        }
        productList = paymentInterface.getVipProductList()

        if (productList == null || productList!!.isEmpty()) {
            globalOnCallback?.getData(false)
            return
        }

        val productIdList = mutableListOf<QueryProductDetailsParams.Product>()

        // Only products with isShow == 1 are queried, all as subscriptions keyed by
        // VipProduct.key.
        productList?.forEach {
            if (it.isShow == 1) {
                val product =
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it.key)
                        .setProductType(BillingClient.ProductType.SUBS).build()

                productIdList.add(product)
            }
        }
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productIdList)
        val queryProductDetailsResult = params.build()

        // Response code 0 is OK. Each returned detail is attached to the VipProduct whose key
        // equals its product id, and details with no matching product are dropped. An OK reply
        // with an empty list calls nothing back.
        billingClient!!.queryProductDetailsAsync(queryProductDetailsResult) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0) {

                if (productDetailsList.isNotEmpty()) {
                    productDetailsList.forEach {
                        val quickProduct =
                            getProduct(
                                it.productId
                            )
                        if (quickProduct != null) {
                            quickProduct.skuDetails = (it)
                        }
                    }
                    // Only the first successful load reports true to globalOnCallback; later
                    // successes still call onVipProductLoaded.
                    if (!isProductUpdated) {
                        isProductUpdated = true
                        globalOnCallback?.getData(true)
                    }
                    paymentInterface.onVipProductLoaded(productList, false, "")

                    // After the products are reported, owned subscriptions are queried and handed
                    // to VPNManagerCallback built with this kit.
                    billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        VPNManagerCallback(this)
                    )
                }
            } else {
                // Clearing the flag lets the next successful load report true again.
                isProductUpdated = false
                globalOnCallback?.getData(false)

                paymentInterface.onVipProductLoaded(null, true, billingResult.debugMessage)
            }

        }
    }

    /**
     * Linear search by key. It returns null when the list is null or empty or has no match, so
     * callers must handle a missing product.
     */
    fun getProduct(sku: String): VipProduct? {
        productList?.let {
            if (it.isNotEmpty()) {
                for (quickProduct in it) {
                    if (sku == quickProduct.key) {
                        return quickProduct
                    }
                }
            }
        }

        return null
    }

    /**
     * Keeps an order the server has not confirmed yet (SP key "cache_orders_<productId>"): the
     * order id and the purchase JSON.
     */
    fun saveToSpCacheOrders(orderId: Int, productId: String, purchase: Purchase?) {
        // A null purchase stores an empty string under "purchase". Example: order 12 for product p
        // gives key cache_orders_p with value {"orderId":12,"purchase":""}.
        SPUtils.setSingle("cache_orders_$productId", JSONObject().put("orderId", orderId).put("purchase", purchase?.originalJson ?: "").toString())
    }

    /**
     * Any non-OK code, user cancellation included, is reported as cancelPay. An OK reply hands
     * each purchase to handlerPurchase with fromOther false.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            paymentInterface.cancelPay()
        } else {
            if (purchases != null && purchases.size > 0) {
                for (purchase in purchases) {
                    handlerPurchase(purchase, false)
                }
            }
        }
    }

    /**
     * A purchase in state 1 (PURCHASED) with a non-zero order id is charged on the "subs" channel,
     * and one without an order id is ignored. Any other state, such as pending, reports
     * onOrderFailed with the VipProduct for the purchase's first product id, which may be null.
     */
    fun handlerPurchase(purchase: Purchase, fromOther: Boolean) {
        when (purchase.purchaseState) {
            1 -> {
                val orderId =
                    getOrderIdByPurchase(purchase)
                if (orderId != 0) {
                    paymentInterface.onChargeOrder(purchase, "subs", orderId, fromOther)
                }
            }
            else -> {
                paymentInterface.onOrderFailed(getProduct(purchase.products[0] as String))
            }
        }
    }

    /**
     * These PaymentInterface methods forward each call unchanged to paymentInterface.
     */
    override fun onVipProductLoaded(
        quickProducts: ArrayList<VipProduct>?,
        productLoadFailed: Boolean,
        errorMessage: String?
    ) {
        paymentInterface.onVipProductLoaded(quickProducts, productLoadFailed, errorMessage)
    }

    override fun onOrderFailed(quickProduct: VipProduct?) {
        paymentInterface.onOrderFailed(quickProduct)
    }

    override fun onConnectStart() {
        paymentInterface.onConnectStart()
    }

    override fun cancelPay() {
        paymentInterface.cancelPay()
    }

    override fun onBillingFlow(orderId: Int, opened: Boolean) {
        paymentInterface.onBillingFlow(orderId, opened)
    }

    override fun onChargeOrder(
        purchase: Purchase,
        payChannel: String,
        orderId: Int,
        fromOther: Boolean
    ) {
        paymentInterface.onChargeOrder(purchase, payChannel, orderId, fromOther)
    }

    override fun getVipProductList(): ArrayList<VipProduct>? {
        return paymentInterface.getVipProductList()
    }

    /**
     * Opens the Play purchase screen for one product and reports through onBillingFlow whether it
     * opened.
     */
    fun launchBillingFlow(
        activity: Activity,
        productType: String,
        sku: ProductDetails,
        orderId: Int,
        otherUid: Int
    ) {
        val isSubscription = BillingClient.ProductType.SUBS == productType
        val billingParams = mutableListOf<BillingFlowParams.ProductDetailsParams>()

        // Subscriptions use the first offer token. If the product has no offer details, nothing is
        // launched and onBillingFlow is never called.
        if (isSubscription) {
            if (sku.subscriptionOfferDetails != null) {
                billingParams.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(sku)
                        .setOfferToken(sku.subscriptionOfferDetails!![0].offerToken)
                        .build()
                )
            }
        } else {
            billingParams.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(sku)
                    .build()
            )
        }
        if (billingParams.isEmpty()) {
            return
        }
        // The decimal text of otherUid, Base64-encoded, goes into the account id field. The order
        // id goes into the profile id as {"id":orderId} so that getOrderIdByPurchase can recover
        // it.
        val uidText = otherUid.toString()
        val encStr = Base64.encodeToString(uidText.toByteArray(), Base64.DEFAULT)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", orderId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val paramsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(billingParams)
        paramsBuilder.setObfuscatedAccountId(encStr)
        paramsBuilder.setObfuscatedProfileId(jsonObject.toString())

        val result = billingClient!!.launchBillingFlow(activity, paramsBuilder.build())

        // Only the result of the launch call is reported here; the purchase itself arrives later
        // in onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            paymentInterface.onBillingFlow(orderId, false)
        } else {
            paymentInterface.onBillingFlow(orderId, true)
        }
    }
}
