/*
 * Holds server-list page state: a type number starting at 1 and a nullable ServerInfo.
 */
package free.vpn.x.secure.master.vpn.models.pages

import free.vpn.x.secure.master.vpn.models.ServerInfo

class PageServerList {
    var currentServerType = 1
    var serverInfo: ServerInfo? = null
}
