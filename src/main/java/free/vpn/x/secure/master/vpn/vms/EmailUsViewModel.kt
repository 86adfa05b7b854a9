package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import free.vpn.x.secure.master.vpn.models.pages.PageEmailUs

class EmailUsViewModel : ApiBaseViewModel() {

    /**
     * isEmailValid and isCanSubmit are plain flags. Only emailResult notifies observers.
     */
    var isEmailValid = false
    var emailResult: MutableLiveData<Boolean> = MutableLiveData()

    var isCanSubmit = false

    var pageEmailUs = PageEmailUs()

}
