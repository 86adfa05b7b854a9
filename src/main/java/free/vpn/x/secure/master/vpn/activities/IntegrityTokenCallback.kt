/*
 * Sends a Play Integrity token to the server for checking and publishes the verdict through
 * observer.r. An empty token stops the check at once by clearing utils.running. Otherwise the
 * Auth.decryptIntegrityToken call runs on model.io() and delivers on the main thread, where its
 * callback clears utils.running.
 */
package free.vpn.x.secure.master.vpn.activities

import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ServerLog
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.IntegrityUtils
import free.vpn.x.secure.master.vpn.vms.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class IntegrityTokenCallback(
    private val utils: IntegrityUtils,
    private val model: MainViewModel,
    private val observer: IntegrityObserver
) : OnCommonCallback<String> {

    override fun getData(entity: String?) {
        val resStr = entity as String
        ServerLog.addLog("===> 用户UserId = ${UserInfo.currentUserInfo.uid} 的手机鉴权TK = ${resStr}")

        if (resStr.isEmpty()) {
            utils.running = false
        } else {
            val retCallback = OnCommonCallback<Boolean> { data ->
                utils.running = false
                // A true reply sets 1, while a false reply, a null reply or a failed request sets
                // 0.
                observer.r.value = if (data == true) 1 else 0
            }
            val params = model.newParamsMap("Auth.decryptIntegrityToken")
            params.put("integrity_token", resStr)
            val disposable = model
                .serviceApi
                .booleanRet(params)
                .subscribeOn(model.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ retCallback.getData(it.responseData) }, { retCallback.getData(false) })
            // The subscription is registered with the model under the call's name.
            model.addDispose("Auth.decryptIntegrityToken", disposable)
        }
    }
}
