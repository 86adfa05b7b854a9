/*
 * Holds only a PageNetSpeed page model and makes no requests.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageNetSpeed

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NetSpeedViewModel : BaseViewModel() {

    @JvmField val netSpeed: PageNetSpeed = PageNetSpeed()

}
