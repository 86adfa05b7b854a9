/*
 * Fetches the Configure.getConfig reply and turns it into a ThirdCustomInfo. getThirdCustomConfig
 * runs the request off the main thread, then passes configOf's result to the callback on the main
 * thread. A request error passes null instead.
 */
package free.vpn.x.secure.master.vpn.vms

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.BaseResult
import free.vpn.x.secure.master.vpn.models.http.ApiResponse

import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class RDBViewModel : ApiBaseViewModel() {

    companion object {
        /**
         * The config of a Configure.getConfig reply: result is encoded (AppUtils.decodeString);
         * when it is not Base64 it is read as plain JSON. null when the reply is not a success.
         */
        @JvmStatic
        fun configOf(response: ApiResponse<BaseResult>?): ThirdCustomInfo? {
            if (response == null || !response.isSucces) return null
            val result = response.responseData?.result
            // Only IllegalArgumentException is caught here; any other exception from decoding or
            // from Gson leaves configOf.
            val json = try {
                AppUtils.decodeString(result)
            } catch (e: IllegalArgumentException) {
                result.toString()
            }
            return GlobalApp.getApp().gson.fromJson(json, ThirdCustomInfo::class.java)
        }
    }

    fun getThirdCustomConfig(callback: OnCommonCallback<in ThirdCustomInfo>) {
        val map = newParamsMap("Configure.getConfig")
        val disposable = serviceApi.getThirdCustomInfo(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If configOf throws here, RxJava routes the exception to the error lambda
                    // below, so the callback still gets null.
                    callback.getData(configOf(it))
                }, {
                    callback.getData(null)
                })
        addDispose("Configure.getConfig", disposable)
    }
}
