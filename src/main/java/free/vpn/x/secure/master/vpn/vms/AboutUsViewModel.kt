/*
 * Holds the about page model and a LiveData of ThirdCustomInfo, and adds no logic to
 * ApiBaseViewModel.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.pages.PageAboutUs

class AboutUsViewModel : ApiBaseViewModel() {

    var thirdCustomInfo = MutableLiveData<ThirdCustomInfo>()
    @JvmField var pageAboutUs = PageAboutUs()
}
