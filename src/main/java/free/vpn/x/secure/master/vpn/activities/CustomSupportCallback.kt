/*
 * Runs a Play Integrity check as a chain of two callbacks. The first takes a nonce, stores it in
 * the shared IntegrityUtils and asks the Play Integrity API for a token. The second sends that
 * token to the server method Auth.decryptIntegrityToken. Both callbacks share utils.running, which
 * the chain sets back to false when it stops, and the verdict goes into integrityObserver.r.
 */
package free.vpn.x.secure.master.vpn.activities

import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ServerLog
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.IntegrityUtils
import free.vpn.x.secure.master.vpn.vms.MainViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 回调：收到鉴权Nonce后请求完整性令牌
 */
class CustomSupportCallback(
    private val utils: IntegrityUtils,
    private val model: MainViewModel,
    private val integrityObserver: IntegrityObserver
    ) : OnCommonCallback<String> {
    override fun getData(data: String?) {
        val nonce = data as String?
        ServerLog.addLog("===> 用户UserId = ${UserInfo.currentUserInfo.uid} 的手机鉴权Nonce = $nonce")
        // A null, empty or whitespace-only nonce ends the chain here without requesting any token.
        if (nonce?.trim()?.isNotEmpty() == true) {
            utils.nonce = nonce
            val tokenCallback = CustomSupportTokenCallback(utils, model, integrityObserver)
            try {
                val integrityManager: IntegrityManager = IntegrityManagerFactory.create(GlobalApp.getApp())
                val task = integrityManager.requestIntegrityToken(
                    IntegrityTokenRequest.builder().setNonce(utils.nonce).build()
                )
                task.addOnSuccessListener { tokenCallback.getData(it.token()) }
                // A failed task and a thrown exception both pass an empty string, so the token
                // callback takes its empty-token branch and clears running.
                task.addOnFailureListener { tokenCallback.getData("") }
            } catch (e: Exception) {
                tokenCallback.getData("")
            }
        } else {
            utils.running = false
        }
    }
}

/**
 * 回调：收到完整性令牌后交给服务端校验
 */
class CustomSupportTokenCallback(
    private val utils: IntegrityUtils,
    private val model: MainViewModel,
    private val integrityObserver: IntegrityObserver
) : OnCommonCallback<String> {
    override fun getData(data: String?) {
        val token = data as String?
        ServerLog.addLog(
            "===> 用户UserId = ${UserInfo.currentUserInfo.uid} 的手机鉴权TK = ${
                if (token.isNullOrEmpty()) token else "***"
            }"
        )
        // An empty token stops the chain without contacting the server.
        if (token!!.isEmpty()) {
            utils.running = false
        } else {
            val resultCallback = object : OnCommonCallback<Boolean?> {
                override fun getData(data: Boolean?) {
                    // A true server reply stores 1; a false or null reply stores 0, and a request
                    // error passes null, so it stores 0 too.
                    utils.running = false
                    integrityObserver.r.value = if (data == true) 1 else 0
                }
            }
            // The parameter map is built for the same method name that keys the disposable
            // registered below.
            val map = model.newParamsMap("Auth.decryptIntegrityToken")
            map["integrity_token"] = token
            model.addDispose(
                "Auth.decryptIntegrityToken",
                model.serviceApi.booleanRet(map).subscribeOn(model.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resultCallback.getData(it.responseData) }, { resultCallback.getData(null) })
            )
        }
    }
}
