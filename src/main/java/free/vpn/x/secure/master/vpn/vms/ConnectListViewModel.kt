/*
 * Holds a PageConnectList on top of ApiBaseViewModel, with no logic.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageConnectList

class ConnectListViewModel : ApiBaseViewModel() {

    @JvmField var pageConnectList: PageConnectList = PageConnectList()
}
