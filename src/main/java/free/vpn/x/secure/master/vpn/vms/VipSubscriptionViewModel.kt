/*
 * Holds the PageVipSubscription model and a nullable CommonViewModel link, which stays null until
 * assigned.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageVipSubscription

class VipSubscriptionViewModel : ApiBaseViewModel() {

    @JvmField val pageVipSubscription: PageVipSubscription = PageVipSubscription()
    var commonViewModel: CommonViewModel?=null
}
