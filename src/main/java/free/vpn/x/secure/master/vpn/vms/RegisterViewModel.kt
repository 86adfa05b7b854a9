/*
 * Drives the register page. PageRegister is built with this view model as its callback, so a
 * sign-in click arrives in getData and is reposted to onSignInClick. doRegister sends the email
 * and password. On success it stores the returned profile and VIP type in UserInfo and
 * UserProfile, then posts the outcome to registerResult.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.pages.PageRegister
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.windows.TipErrorUI
import io.reactivex.android.schedulers.AndroidSchedulers

class RegisterViewModel : ApiBaseViewModel(), OnCommonCallback<Int> {

    @JvmField val pageRegister: PageRegister = PageRegister(this)

    var unregisterEmail: String = ""
    var isEmailValid: Boolean = false//是否合法的邮箱
    var registerFrom: Int = 0

    //当前是否能送出
    var isCanSendRegister = false
    val onSignInClick = MutableLiveData<Int>()
    val registerResult = MutableLiveData<Boolean>()
    var errorUI: TipErrorUI? = null

    override fun getData(p0: Int?) {
        // Callers must pass a non-null id, because the cast fails on null.
        onSignInClick.postValue(p0 as Int)
    }

    /** Creates an email account (Team.Register); on success the device joins it, as after a login. */
    fun doRegister(email: String, password: String) {
        val map = newParamsMap(AMConstants.ACTION_REGISTER)
        map["email"] = email
        map["password"] = password
        val disposable = serviceApi.register(map).subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // error gets the status code of every reply before success is checked.
                error(it.responseStatus.code)
                if (it.isSucces) {
                    // The email is stored even when responseData is null; the profile and the
                    // cached VIP type change only when it is present.
                    UserInfo.currentUserInfo.email = email
                    it.responseData?.let { profile ->
                        UserInfo.userProfile = profile
                        UserProfile.setCacheVip(profile.vipType)
                    }
                } else {
                    errorExceptionInfo(it.responseStatus.error, it.responseStatus.code, false)
                }
                // Posted after the stores above, so observers that read UserInfo on this result
                // see the new profile.
                registerResult.postValue(it.isSucces)
            }, {
                registerResult.postValue(false)
                errorExceptionInfo(it.message.toString(), -1, true)
            })
        addDispose(AMConstants.ACTION_REGISTER, disposable)
    }


}
