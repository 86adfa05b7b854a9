/*
 * Callback delivering a server list, possibly null or with null entries, tagged by site type.
 */
package free.vpn.x.secure.master.vpn.models.inf

import free.vpn.x.secure.master.vpn.models.ServerInfo

import java.util.ArrayList

interface OnServerListGetListener {
    fun onServerList(siteType: Int, serverList: ArrayList<ServerInfo?>?)
}
