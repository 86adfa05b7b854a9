/*
 * Handles the server's nonce reply as the first step of a Play Integrity check. A non-blank nonce
 * is stored in utils and used to request an integrity token, and the result goes to an
 * IntegrityTokenCallback that shares the same utils, view model and observer. A blank or null
 * nonce ends the check by clearing utils.running.
 */
package free.vpn.x.secure.master.vpn.activities

import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ServerLog
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.IntegrityUtils
import free.vpn.x.secure.master.vpn.vms.MainViewModel

class IntegrityNonceCallback(
    private val utils: IntegrityUtils,
    private val model: MainViewModel,
    private val observer: IntegrityObserver
) : OnCommonCallback<String> {

    override fun getData(entity: String?) {
        val resStr = entity as String?
        ServerLog.addLog("===> 用户UserId = ${UserInfo.currentUserInfo.uid} 的手机鉴权Nonce = ${resStr}")
        if (resStr.isNullOrBlank()) {
            utils.running = false
        } else {
            utils.nonce = resStr
            val tkCallback = IntegrityTokenCallback(utils, model, observer)
            // // Use Google Play Services
            try {
                val managerFactory = IntegrityManagerFactory.create(GlobalApp.getApp())
                val request = IntegrityTokenRequest.builder().setNonce(utils.nonce).build()
                val integrityTokenResponse : Task<IntegrityTokenResponse?> = managerFactory.requestIntegrityToken(request)
                // Failures, whether reported by the task or thrown while building the request,
                // pass an empty token, which IntegrityTokenCallback treats as the end of the
                // check.
                integrityTokenResponse.addOnSuccessListener {
                    tkCallback.getData(it?.token())
                }
                integrityTokenResponse.addOnFailureListener {
                    tkCallback.getData("")
                }
            } catch (exc: Exception) {
                tkCallback.getData("")
            }
        }
    }
}
