/*
 * Drives a subscription purchase through a KMGPaymentKit that is bound to this object and calls it
 * back. onConnectStart loads product keys from the server and asks the kit for store details.
 * onVipProductLoaded picks a product from the user's last purchase and requests an order id;
 * ReChargeCallback turns that into the billing sheet. onChargeOrder sends the receipt, and
 * ReChargeResultCallback reports it. mListener gets 0 on success, 1 on cancel or a cancelable
 * failure, and 2 on a non-cancelable failure.
 */
package free.vpn.x.secure.master.vpn.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.vms.ApiBaseViewModel
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import km.world.net.ovpn.KMGPaymentKit
import km.world.net.ovpn.PaymentInterface
import km.world.net.ovpn.paymodels.VipProduct

class ReChargeOperator(activity: AppCompatActivity, commonViewModel: CommonViewModel?, val mListener: OnCommonCallback<Int>) : PaymentInterface {

    val mActivity: AppCompatActivity = activity
    private val vipProductList: ArrayList<VipProduct> = ArrayList()
    var selectVipProduct: VipProduct? = null
    /**
     * Plan code: 1 week, 2 year, 3 month. The default 2 selects a year plan when lastProductId
     * names no known plan.
     */
    var mType = 2
    var mCommonViewModel: CommonViewModel? = commonViewModel
    var paymentKit: KMGPaymentKit? = null
    init {
        if (commonViewModel == null) {
            // When no view model is passed in, one is taken from the activity's ViewModelProvider
            // and shares the activity's scope.
            mCommonViewModel = ViewModelProvider(activity).get(CommonViewModel::class.java)
        }
        KMGPaymentKit(activity, this, null).apply {
            isProductUpdated = false
        }.also {
            paymentKit = it
        }
    }
    override fun cancelPay() {
        mListener.getData(1)
    }

    fun finish() {
        // Ends the billing connection only when the kit, its client and a live connection all
        // exist. A throw from endConnection is printed, not rethrown.
        val paymentKit = paymentKit ?: return
        val billingClient = paymentKit.billingClient
        if (billingClient != null && paymentKit.isGoogleServiceConnected) {
            try {
                billingClient.endConnection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getVipProductList(): ArrayList<VipProduct> {
        return vipProductList
    }

    override fun onBillingFlow(orderId: Int, opened: Boolean) {
        //ignore
    }

    override fun onChargeOrder(
        purchase: Purchase?,
        payChannel: String?,
        orderId: Int,
        isCancelable: Boolean
    ) {
        // Hops to the UI thread, and a null purchase sends nothing. The receipt result goes to a
        // ReChargeResultCallback, which keeps isCancelable to choose code 1 or 2 on failure.
        mActivity.runOnUiThread {
            purchase?.let { productPurchase ->
                mCommonViewModel?.receiptOrder(productPurchase, orderId, OnCommonCallback { ReChargeResultCallback(this, isCancelable).getData(it) })
            }
        }
    }

    override fun onConnectStart() {
        val commonViewModel: ApiBaseViewModel = mCommonViewModel ?: return
        val map = commonViewModel.newParamsMap("GooglePay.getProductList")
        map["app"] = AppUtils.getPackageName()
        // The error handler is empty, so a failed fetch leaves vipProductList unchanged, requests
        // no details and calls no listener.
        commonViewModel.addDispose(
            "GooglePay.getProductList",
            commonViewModel.serviceApi.getVipProductKeyLst(map)
                .subscribeOn(commonViewModel.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    // Each product is keyed by its name before the store details are asked for.
                    res.responseData?.let { keys ->
                        vipProductList.clear()
                        keys.getVipProductList().forEach { it.key = it.name; vipProductList.add(it) }
                        paymentKit?.getShopProductDetails(null)
                    }
                }, { })
        )
    }

    override fun onOrderFailed(product: VipProduct?) {
        mListener.getData(1)
    }

    override fun onVipProductLoaded(list: ArrayList<VipProduct>?, isError: Boolean, message: String?) {
        // A store error or a missing kit stops here, with no selection and no listener code.
        if (isError) {
            return
        }
        if (paymentKit == null) {
            return
        }
        val lastProductId = UserInfo.userProfile.lastProductId
        // Checked in the order week1, month1, year1, and an id with none of these keeps mType.
        // Example: "sub_month1" sets mType 3 and matchType "month". The first product whose name
        // contains "month" and whose isShow is 1 is chosen.
        if (lastProductId.contains("week1")) {
            mType = 1
        } else if (lastProductId.contains("month1")) {
            mType = 3
        } else if (lastProductId.contains("year1")) {
            mType = 2
        }
        val matchType = when (mType) {
            1 -> "week"
            2 -> "year"
            3 -> "month"
            else -> "-1"
        }
        // mType is public, so any value outside 1 to 3 gives "-1" and no selection. If no visible
        // product matches, selectVipProduct is also null and no order is requested.
        selectVipProduct = if (matchType != "-1") {
            vipProductList.firstOrNull {
                it.name.contains(matchType) && it.isShow == 1
            }
        } else {
            null
        }

        selectVipProduct?.let { product ->
            val commonViewModel: ApiBaseViewModel = mCommonViewModel ?: return
            val skuId = product.skuId
            // The kind-0 callback gets responseData on success, or null on an unsuccessful
            // response or an error, and null makes it stop.
            val listener = ReChargeCallback(this)
            val map = commonViewModel.newParamsMap("GooglePay.getOrder")
            map["app"] = AppUtils.getPackageName()
            map["productId"] = skuId
            val disposable = commonViewModel.serviceApi.getOrderId(map)
                .subscribeOn(commonViewModel.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener.getData(if (it.isSucces) it.responseData else null) }, { listener.getData(null) })
            commonViewModel.addDispose("GooglePay.getOrder", disposable)
        }
    }
}
