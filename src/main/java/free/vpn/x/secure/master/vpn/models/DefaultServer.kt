/*
 * Tracks the default free and VIP servers. For a country entry it rewrites the status flags of the
 * entry and its node servers to mark either the last failed node or the default one. Both marking
 * methods clear the other flags first and return whether any node matched. A null node list is
 * caught as NullPointerException, which keeps the flags cleared so far.
 */
package free.vpn.x.secure.master.vpn.models

object DefaultServer {
    var freeServer: ServerInfo? = null
    var vipServer: ServerInfo? = null

    fun isServerDefault(id: Int): Boolean {
        // && binds tighter than ||, so this is true when id matches whichever of the two servers
        // is set.
        return freeServer != null && id == freeServer!!.id || vipServer != null && id == vipServer!!.id
    }

    /**
     * Marks the node whose id matches as last failed and shows the country's details; every other
     * node loses its failed, default and current flags.
     */
    fun isServerFail(countryServer: ServerInfo, id: Int): Boolean {
        var isCurFailServer = false
        try {
            countryServer.isLastConnFailServer = false
            countryServer.isDefaultServer = false
            countryServer.isCurrentConnServer = false
            countryServer.isShowDetails = false
            for (server in countryServer.nodeServerList!!) {
                server.isCurrentConnServer = false
                server.isDefaultServer = false
                if (id == server.id) {
                    server.isLastConnFailServer = true
                    countryServer.isLastConnFailServer = true
                    countryServer.isShowDetails = true
                    isCurFailServer = true
                } else {
                    server.isLastConnFailServer = false
                }
            }
        } catch (e: NullPointerException) {
        }
        return isCurFailServer
    }

    /**
     * With showDetail true the country's isShowDetails is left as it was; otherwise it is cleared.
     */
    fun isServerDefault(countryServer: ServerInfo?, showDetail: Boolean = false): Boolean {
        var foundDefault = false
        if (countryServer == null) return foundDefault
        try {
            countryServer.isDefaultServer = false
            countryServer.isLastConnFailServer = false
            countryServer.isCurrentConnServer = false
            if (!showDetail) {
                countryServer.isShowDetails = false
            }
            for (server in countryServer.nodeServerList!!) {
                server.isCurrentConnServer = false
                server.isLastConnFailServer = false
                if (isServerDefault(server.id)) {
                    server.isDefaultServer = true
                    countryServer.isDefaultServer = true
                    foundDefault = true
                } else {
                    server.isDefaultServer = false
                }
            }
        } catch (e: NullPointerException) {
        }
        return foundDefault
    }
}
