/*
 * Adapts three kinds of result, chosen by which secondary constructor is used: SKU details for a
 * payment kit, stream errors for a CommonViewModel, and quick-server stage responses for a
 * MainViewModel. classId records the choice and mObject the target, which each method casts back,
 * so each adapter must only receive the events it was built for. Results update the target and
 * reach the optional callback.
 */
package km.world.net.ovpn

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.QuickServerStageInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.MainViewModel

import io.reactivex.functions.Consumer

import km.vpn.framework.VPNManagerLambda0

class ResponseCallbackAdapter private constructor(private val classId: Int, private val mObject: Any, private val callback: OnCommonCallback<Any?>?) :
	Consumer<Any?>, SkuDetailsResponseListener {
	/**
	 * The Boolean callback is widened by an unchecked cast; the SKU path only passes it true or
	 * false.
	 */
	@Suppress("UNCHECKED_CAST")
	constructor(kit: KMGPaymentKit, callback: OnCommonCallback<Boolean>?) : this(0, kit, callback as OnCommonCallback<Any?>?)
	constructor(callback: OnCommonCallback<Any?>?, viewModel: CommonViewModel) : this(1, viewModel, callback)
	constructor(mainViewModel: MainViewModel, callback: OnCommonCallback<Any?>?) : this(2, mainViewModel, callback)

	@Suppress("UNCHECKED_CAST")
	@Throws(Exception::class)
	override fun accept(t: Any?) {
		when (classId) {
			1 -> {
				val apiRespErrorable = mObject as CommonViewModel
				val throwable = t as Throwable
				// The callback gets null before the view model receives the message with code -1
				// and flag true.
				if (null != callback) {
					callback.getData(null)
				}
				apiRespErrorable.errorExceptionInfo(throwable.message.toString(), -1, true)
			}

			else -> {
				val commonMainViewModel = mObject as MainViewModel
				val response = t as ApiResponse<QuickServerStageInfo>?
				if (null == response) {
					return
				}
				// On success the stage info is stored, its cache check runs and the old quick list
				// is reported. On failure an empty list is reported, and a null response reports
				// nothing.
				if (response.isSucces) {
					commonMainViewModel.quickServerStageInfo = response.responseData
					val unwrap = commonMainViewModel.quickServerStageInfo
					unwrap?.checkCacheConnected()
					if (null != callback) {
						callback.getData(response.responseData?.getOldQuickList())
					}
				} else {
					if (null != callback) {
						callback.getData(ArrayList<Any>())
					}
				}
			}
		}
	}

	override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
		val paymentViewModel = mObject as KMGPaymentKit
		val callback = callback
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			if (null != skuDetailsList && skuDetailsList.size > 0) {
				// SKUs with no matching kit product are skipped.
				for (skuDetails in skuDetailsList) {
					val vipProduct = paymentViewModel.getProduct(skuDetails.getSku())
					if (null != vipProduct) {
						vipProduct.skuDetails = skuDetails
					}
				}
				// This flag makes true report only once, until a failed query resets it.
				if (!paymentViewModel.isProductUpdated) {
					paymentViewModel.isProductUpdated = true
					if (null != callback) {
						callback.getData(true)
					}
				}
				// An OK result with a null or empty list does nothing. Otherwise the products are
				// pushed to the kit, and then subscription purchases are queried.
				val list = paymentViewModel.productList
				paymentViewModel.onVipProductLoaded(list, false, "")
				paymentViewModel.billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS, VPNManagerLambda0(paymentViewModel))
			}
		} else {
			paymentViewModel.isProductUpdated = false
			if (null != callback) {
				callback.getData(false)
			}
			val message = billingResult.getDebugMessage()
			paymentViewModel.onVipProductLoaded(null, true, message)
		}
	}
}
