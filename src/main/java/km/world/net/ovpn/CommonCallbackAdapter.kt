/*
 * Routes results from reactive streams, Play Billing purchase queries and task failures to one
 * optional OnCommonCallback. The classId fixed at construction picks how accept reads its value:
 * most ids reduce an ApiResponse to its data, a boolean or null, and others ignore the value.
 * Purchase queries pass on the first purchase only when it is completed and carries an order id.
 * Each event calls the callback at most once.
 */
package km.world.net.ovpn

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.Gson
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.BaseResult
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse

import io.reactivex.functions.Consumer

import org.json.JSONObject

class CommonCallbackAdapter(
	private val callback: OnCommonCallback<Any?>?, private val classId: Int
) : PurchasesResponseListener, OnFailureListener, Consumer<Any?> {

	@Suppress("UNCHECKED_CAST")
	override fun accept(apiResponse: Any?) {
		// Ids 2, 6, 8, 10, 11, 13 and any unlisted id ignore the value and report null.
		when (classId) {
			2 -> callback?.getData(null)
			3 -> {
				// A null value returns without calling back, while a failed response reports null.
				val response: ApiResponse<*>? = apiResponse as ApiResponse<*>?
				if (null == response) {
					return
				}
				if (response.isSucces) {
					callback?.getData(response.responseData)
				} else {
					callback?.getData(null)
				}
			}

			// Expects a Throwable, prints its stack trace and reports false.
			4 -> {
				(apiResponse as Throwable).printStackTrace()
				callback?.getData(false)
			}

			5 -> {
				// Works like case 3, but a failed response reports false instead of null.
				val response5: ApiResponse<*>? = apiResponse as ApiResponse<*>?
				if (null == response5) {
					return
				}
				if (response5.isSucces) {
					callback?.getData(response5.responseData)
				} else {
					callback?.getData(false)
				}
			}

			6 -> callback?.getData(null)
			7 -> {
				val response7: ApiResponse<*>? = apiResponse as ApiResponse<*>?
				if (null == response7) {
					return
				}
				if (response7.isSucces) {
					callback?.getData(response7.responseData)
				} else {
					callback?.getData(null)
				}
			}

			8 -> callback?.getData(null)
			9 -> {
				// Reports only success, as true or false, and drops the response data; case 12
				// does the same.
				val response9: ApiResponse<*>? = apiResponse as ApiResponse<*>?
				if (null == response9) {
					return
				}
				if (response9.isSucces) {
					callback?.getData(true)
				} else {
					callback?.getData(false)
				}
			}

			10 -> callback?.getData(null)
			11 -> callback?.getData(null)
			12 -> {
				val response12: ApiResponse<*>? = apiResponse as ApiResponse<*>?
				if (null == response12) {
					return
				}
				if (response12.isSucces) {
					callback?.getData(true)
				} else {
					callback?.getData(false)
				}
			}

			13 -> callback?.getData(null)
			14 -> {
				val response14: ApiResponse<*>? = apiResponse as ApiResponse<*>?
				if (null != response14 && null != callback) {
					callback.getData(response14.responseData)
				}
			}

			15 -> {
				val thirdCustomResponse: ApiResponse<BaseResult>? = apiResponse as ApiResponse<BaseResult>?
				if (null == thirdCustomResponse) {
					return
				}
				if (thirdCustomResponse.isSucces) {
					var str: String? = ""
					// If decoding throws IllegalArgumentException, the raw result text is parsed
					// instead.
					try {
						str = AppUtils.decodeString(thirdCustomResponse.responseData?.result)
					} catch (e: IllegalArgumentException) {
						str = thirdCustomResponse.responseData?.result.toString()
					}
					val mThirdCustomInfo: ThirdCustomInfo? = Gson().fromJson(str, ThirdCustomInfo::class.java)
					callback?.getData(mThirdCustomInfo)
				} else {
					callback?.getData(null)
				}
			}

			else -> callback?.getData(null)
		}
	}

	/**
	 * Only the first purchase is checked, and an empty list reports null.
	 */
	override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
		if (purchases.size > 0) {
			val purchase = purchases[0]
			when (purchase.purchaseState) {
				Purchase.PurchaseState.UNSPECIFIED_STATE, Purchase.PurchaseState.PENDING -> callback?.getData(null)
				Purchase.PurchaseState.PURCHASED -> {
					// A completed purchase is passed on only with a nonzero order id; a profile id
					// of {"id":42} passes, while a missing or unparsable one reports null.
					val orderId = getOrderIdByPurchase(purchase)
					if (0 == orderId) {
						callback?.getData(null)
						return
					}
					callback?.getData(purchase)
				}
			}
		} else {
			callback?.getData(null)
		}
	}

	private fun getOrderIdByPurchase(purchase: Purchase): Int {
		try {
			if (null == purchase.getAccountIdentifiers()) {
				return 0
			}
			val developerId = purchase.getAccountIdentifiers()!!.getObfuscatedProfileId()
			if (null == developerId || developerId.trim { it <= ' ' }.isEmpty()) {
				return 0
			}
			var orderId = 0
			try {
				val jsonObject = JSONObject(developerId)
				orderId = jsonObject.getInt("id")
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return if (0 == orderId) {
				0
			} else orderId
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return 0
	}

	/**
	 * Task failures report an empty string, distinct from the null and false that accept reports.
	 */
	override fun onFailure(e: Exception) {
		callback?.getData("")
	}
}
