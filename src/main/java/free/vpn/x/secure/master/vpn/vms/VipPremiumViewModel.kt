/*
 * Backs the premium purchase flow. fetchVipProductInfos loads products for this package, and
 * getOrderId creates a server order for a chosen product. getReceipt then sends the completed
 * Google Play Purchase with that order id. Results arrive on the main thread through
 * vipProductKeys, orderInfo and the callback, and each request is registered with addDispose under
 * its action name.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.pages.PageVipPremium

import io.reactivex.android.schedulers.AndroidSchedulers

import km.world.net.ovpn.paymodels.OrderInfo
import km.world.net.ovpn.paymodels.PayResult
import km.world.net.ovpn.paymodels.VipProductList

class VipPremiumViewModel : ApiBaseViewModel() {

    @JvmField val pageVipPremium: PageVipPremium = PageVipPremium()

    val vipProductKeys = MutableLiveData<VipProductList>()
    val orderInfo = MutableLiveData<OrderInfo>()
    val payResult = MutableLiveData<PayResult>()

    /** GooglePay.getProductList; the list goes to vipProductKeys. */
    fun fetchVipProductInfos() {
        val key = "GooglePay.getProductList"
        val params = newParamsMap(key)
        params["app"] = AppUtils.getPackageName()
        addDispose(key, serviceApi.getVipProductKeyLst(params).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vipProductKeys.postValue(it.responseData) }, { errorExceptionInfo(it.message ?: "", -1, true) }))
    }

    /** GooglePay.getOrder; a failed request posts an OrderInfo with orderId 0. */
    fun getOrderId(productId: String) {
        val key = "GooglePay.getOrder"
        val params = newParamsMap(key)
        params["app"] = AppUtils.getPackageName()
        params["productId"] = productId
        addDispose(key, serviceApi.getOrderId(params).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orderInfo.postValue(it.responseData ?: OrderInfo()) }, { orderInfo.postValue(OrderInfo()) }))
    }

    /** GooglePay.getReceipt, as CommonViewModel.receiptOrder; a failed request gives an empty response. */
    fun getReceipt(purchase: Purchase, orderId: Int, callback: OnCommonCallback<ApiResponse<PayResult>>) {
        val key = "GooglePay.getReceipt"
        val params = receiptParams(key, purchase, orderId)
        addDispose(key, serviceApi.receipt(params).subscribeOn(io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.getData(it) }, { callback.getData(ApiResponse()) }))
    }

}
