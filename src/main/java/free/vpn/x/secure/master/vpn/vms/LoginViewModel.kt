/*
 * Holds login page state and sends the email login request. LoginViewModelCallbacks handles a
 * reply, while a failed call is handled here. The class also serves as the page's
 * OnCommonCallback<Int> and forwards each value to onRegisterClick.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.pages.PageLogin
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.windows.TipErrorUI
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 登录注册页面
 */
class LoginViewModel : ApiBaseViewModel(), OnCommonCallback<Int> {
    /**
     * Passes itself to the page model, which can then call getData.
     */
    @JvmField var pageLogin = PageLogin(this)
    var canSendLogin = false
    var loginResult: MutableLiveData<UserProfile?> = MutableLiveData()
    var onRegisterClick = MutableLiveData<Int>()
    var isEmailValid = false

    var fromPageReq: String? = null

    var isFromLoginUnregister = false


    var errorUI: TipErrorUI? = null
    /**
     * postValue lets a caller on any thread report a click, and observers receive it on the main
     * thread.
     */
    override fun getData(o: Int) {
        onRegisterClick.postValue(o)
    }

    /** Logs in with an email account (Team.login); the reply goes to LoginViewModelCallbacks. */
    fun register(email: String, password: String) {
        val map = newParamsMap(AMConstants.ACTION_LOGIN)
        map["email"] = email
        map["password"] = password
        // Keyed by ACTION_LOGIN, so a new login disposes one still pending. On a call failure the
        // current UserInfo.userProfile is posted unchanged, so observers still get a value, and
        // the message is reported with code -1.
        val disposable = serviceApi.login(map).subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginViewModelCallbacks(this, email), {
                loginResult.postValue(UserInfo.userProfile)
                errorExceptionInfo(it.message.toString(), -1, true)
            })
        addDispose(AMConstants.ACTION_LOGIN, disposable)
    }
}
