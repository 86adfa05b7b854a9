/*
 * Adapts one callback object to Play purchase queries, Play services task failures and RxJava
 * consumers, turning each result into a single value for an OnCommonCallback. classId, fixed at
 * construction, selects how accept reads its argument. Some ids ignore the argument and pass null,
 * others unwrap an ApiResponse into its data, a Boolean or a decoded config, and id 4 treats it as
 * an error. onFailure always passes an empty string, and onQueryPurchasesResponse passes the first
 * owned subscription only when it carries an order id.
 */
package km.world.net.ovpn

import free.vpn.x.secure.master.vpn.vms.RDBViewModel
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnFailureListener
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.BaseResult
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse

import io.reactivex.functions.Consumer

import org.json.JSONObject

class KMGPaymentKitCallback(
    private val callback: OnCommonCallback<Any?>?,
    private val classId: Int
) : PurchasesResponseListener, OnFailureListener, Consumer<Any?> {

    override fun onFailure(e: Exception) {
        callback!!.getData("")
    }

    /**
     * Ids that use !! need a non-null callback or they throw; ids 4, 5, 9, 12, 13 and 14 tolerate
     * a null callback. For ids that unwrap an ApiResponse, a null response calls nothing back.
     */
    override fun accept(t: Any?) {
        when (classId) {
            2 -> {
                callback!!.getData(null)
            }
            3 -> {
                // Ids 3 and 7 pass the response data on success and null on failure.
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    if (apiResponse.isSucces) {
                        callback!!.getData(apiResponse.responseData)
                    } else {
                        callback!!.getData(null)
                    }
                }
            }
            // The argument must be a Throwable here; it is printed and false is reported.
            4 -> {
                (t as Throwable).printStackTrace()
                callback?.getData(false)
            }
            // Unlike ids 3 and 7, a failed reply reports false rather than null.
            5 -> {
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    if (apiResponse.isSucces) {
                        callback?.getData(apiResponse.responseData)
                    } else {
                        callback?.getData(false)
                    }
                }
            }
            6 -> {
                callback!!.getData(null)
            }
            7 -> {
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    if (apiResponse.isSucces) {
                        callback!!.getData(apiResponse.responseData)
                    } else {
                        callback!!.getData(null)
                    }
                }
            }
            8 -> {
                callback!!.getData(null)
            }
            // Ids 9 and 12 reduce the reply to its success flag.
            9 -> {
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    if (apiResponse.isSucces) {
                        callback?.getData(true)
                    } else {
                        callback?.getData(false)
                    }
                }
            }
            10 -> {
                callback!!.getData(null)
            }
            11 -> {
                callback!!.getData(null)
            }
            12 -> {
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    if (apiResponse.isSucces) {
                        callback?.getData(true)
                    } else {
                        callback?.getData(false)
                    }
                }
            }
            13 -> {
                callback?.getData(null)
            }
            // The data is passed whether or not the reply succeeded.
            14 -> {
                val apiResponse = t as ApiResponse<*>?
                if (apiResponse != null) {
                    callback?.getData(apiResponse.responseData)
                }
            }
            15 -> {
                val apiResponse = t as ApiResponse<BaseResult>?
                if (apiResponse != null) {
                    // decoded by RDBViewModel.configOf; a failed reply gives null
                    callback!!.getData(RDBViewModel.configOf(apiResponse))
                }
            }
            else -> {
                callback!!.getData(null)
            }
        }
    }

    /**
     * Applies the same test as KMGPaymentKit.getNoSendPurchase. Only the first purchase is checked
     * and the billing result is ignored. The purchase is passed only when its state is 1
     * (PURCHASED) and its profile id JSON has a non-zero "id". An empty list, any other state, a
     * blank profile id or a zero id passes null.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        if (list.size > 0) {
            val purchase = list[0]
            when (purchase.purchaseState) {
                1 -> {
                    val accountIdentifiers = purchase.accountIdentifiers
                    // Without account identifiers the listener is not notified
                    if (accountIdentifiers != null) {
                        val obfuscatedAccountId = accountIdentifiers.obfuscatedProfileId
                        if (obfuscatedAccountId != null && obfuscatedAccountId.trim().isNotEmpty()) {
                            var orderId = 0
                            try {
                                // Example: a profile id of {"id":9} passes the purchase, while
                                // {"id":0} or unparsable text leaves orderId at 0 and passes null.
                                orderId = JSONObject(obfuscatedAccountId).getInt("id")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (orderId == 0) {
                                callback!!.getData(null)
                                return
                            }
                            callback!!.getData(purchase)
                            return
                        }
                        callback!!.getData(null)
                    }
                }
                else -> {
                    callback!!.getData(null)
                }
            }
        } else {
            callback!!.getData(null)
        }
    }
}
