/*
 * Backs the account screen: logout and kickMember send requests through serviceApi on the io
 * scheduler and hand results back on the main thread as LiveData values that the screen observes.
 * Each subscription is registered with addDispose under its action name. onClick turns view clicks
 * into clickViews values.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import free.vpn.x.secure.master.vpn.adapters.PhoneDevListAdapter
import free.vpn.x.secure.master.vpn.models.pages.PageMyAccount
import free.vpn.x.secure.master.vpn.models.users.TeamMember

import io.reactivex.android.schedulers.AndroidSchedulers

class MyAccountViewModel : ApiBaseViewModel() {

    val loginType = MutableLiveData<Int>()

    lateinit var mDevAdapter: PhoneDevListAdapter<TeamMember>
    var currentKickMember: TeamMember? = null

    val clickViews = MutableLiveData<Int>()

    val signOutCallbacks = MutableLiveData<Boolean>()

    val kickResult = MutableLiveData<Boolean>()

    @JvmField val pageMyAccount: PageMyAccount = PageMyAccount()

    var commonViewModel: CommonViewModel? = null

    var isShowDevicesUI: Boolean = false


    fun logout() {
        val map = newParamsMap("Team.logout")
        // signOutCallbacks gets true whenever the request completes, whatever the reply says, and
        // false only when the request itself errors.
        val disposable = serviceApi.logout(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    signOutCallbacks.postValue(true)
                }, {
                    signOutCallbacks.postValue(false)
                    errorExceptionInfo(it.message.toString(), -1, true)
                })
        addDispose("Team.logout", disposable)
    }

    /** Removes a device from the account (Team.kickUser); kickResult gets whether it worked. */
    fun kickMember(uid: Int) {
        val map = newParamsMap("Team.kickUser")
        map["uid"] = uid
        val disposable = serviceApi.kickMember(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Unlike logout, the reply's isSucces sets the value, so a refusal from the
                    // server also posts false.
                    kickResult.postValue(it.isSucces)
                }, {
                    kickResult.postValue(false)
                    errorExceptionInfo(it.message.toString(), -1, true)
                })
        addDispose("Team.kickUser", disposable)
    }

    fun onClick(id: Int) {
        // postValue lets this be called from any thread; observers get the id on the main thread.
        clickViews.postValue(id)
    }


}
