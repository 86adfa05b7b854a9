/*
 * Handles a login reply. On success it stores the email and the returned profile in UserInfo;
 * otherwise it clears the email and reports the server's error. Both paths post the current
 * profile to loginResult.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile

import io.reactivex.functions.Consumer

class LoginViewModelCallbacks(
    private val model: LoginViewModel,
    private val email: String,
) : Consumer<ApiResponse<*>?> {


    override fun accept(response: ApiResponse<*>?) {
        // A null response posts nothing, so loginResult observers get no value.
        if (response != null) {
            // Runs for every reply, so a 5001 status raises its bus event whether login succeeds
            // or not.
            model.error(response.responseStatus.code)
            if (response.isSucces) {
                UserInfo.currentUserInfo.email = email
                // A null profile leaves the previous UserInfo.userProfile and cached VIP type in
                // place, and that old profile is still posted.
                val userProfile = response.responseData as UserProfile?
                if (userProfile != null) {
                    UserInfo.userProfile = userProfile
                    UserProfile.setCacheVip(userProfile.vipType)
                }
                model.loginResult.postValue(UserInfo.userProfile)
            } else {
                UserInfo.currentUserInfo.email = ""
                model.loginResult.postValue(UserInfo.userProfile)
                model.errorExceptionInfo(
                    response.responseStatus.error,
                    response.responseStatus.code, false
                )
            }
        }
    }
}
