/*
 * Handles the result of a favourite request for one server row. It acts only when the adapter
 * shows a single country's servers (type 3), the request succeeded and the server is not flagged
 * current. In that case it looks the country up through the row's listener. It refreshes the
 * country while any of its nodes is still a favourite, and otherwise removes it.
 */
package free.vpn.x.secure.master.vpn.adapters

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.ServerInfo

class CountryServerCallback(
    private val adapter: RegionalListAdapter,
    private val isCurrent: Boolean, private val info: ServerInfo
) : OnCommonCallback<Boolean> {
    override fun getData(o: Boolean?) {
        if (adapter.serverType == 3) {
            if (o!! && !isCurrent) {
                val itemListener = info.serverItemListener
                if (itemListener != null) {
                    val serverInfo = itemListener.getCountryServer(info.id)
                    if (serverInfo != null) {
                        var isExist = false
                        for (node in serverInfo.nodeServerList) {
                            if (node.isServerCollection) {
                                isExist = true
                            }
                        }
                        if (isExist) {
                            itemListener.updateCountry(info.id)
                        } else {
                            itemListener.removeCountry()
                        }
                    }
                }
            }
        }
    }
}
