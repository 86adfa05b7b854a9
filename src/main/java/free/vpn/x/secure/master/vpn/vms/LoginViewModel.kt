package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.pages.PageLogin
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.windows.TipErrorUI

/**
 * 登录注册页面
 */
class LoginViewModel : ApiBaseViewModel(), OnCommonCallback<Int> {
    /**
     * PageLogin gets this view model, which is also an OnCommonCallback.
     */
    var pageLogin = PageLogin(this)
    var canSendLogin = false
    var loginResult: MutableLiveData<UserProfile?> = MutableLiveData()
    var onRegisterClick = MutableLiveData<Int>()
    var isEmailValid = false

    var fromPageReq: String? = null

    var isFromLoginUnregister = false


    var errorUI: TipErrorUI? = null
    /**
     * The payload must be an Int, or the cast throws. postValue allows calls from any thread.
     */
    override fun getData(o: Int) {
        onRegisterClick.postValue(o)
    }
}
