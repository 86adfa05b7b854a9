package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.pages.PageRegister
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.windows.TipErrorUI

class RegisterViewModel : ApiBaseViewModel(), OnCommonCallback<Int> {

    val pageRegister: PageRegister = PageRegister(this)

    var unregisterEmail: String = ""
    var isEmailValid: Boolean = false//是否合法的邮箱
    var registerFrom: Int = 0

    //当前是否能送出
    var isCanSendRegister = false
    val onSignInClick = MutableLiveData<Int>()
    val registerResult = MutableLiveData<UserProfile>()
    var errorUI: TipErrorUI? = null

    override fun getData(p0: Int?) {
        onSignInClick.postValue(p0 as Int)
    }


}
