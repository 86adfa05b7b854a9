/*
 * Owns a private PageWeb that nothing outside this class can reach.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageWeb

class WebViewModel : ApiBaseViewModel() {

    private val pageWeb: PageWeb = PageWeb()
}
