package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageHelp

/**
 * isShowFaqDetails is a plain field, so changing it notifies no observer.
 */
class HelpSupportViewModel : ApiBaseViewModel() {

    val pageHelp = PageHelp()
    var isShowFaqDetails = false
}
