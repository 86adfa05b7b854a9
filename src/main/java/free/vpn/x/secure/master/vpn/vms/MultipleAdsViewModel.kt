/*
 * Holds a PageMultipleAds privately and has no methods of its own.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageMultipleAds

class MultipleAdsViewModel : ApiBaseViewModel() {

    private val pageAds = PageMultipleAds()
}
