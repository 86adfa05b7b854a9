/*
 * Data holder pairing a server id and type with a collect result flag.
 */
package free.vpn.x.secure.master.vpn.models

data class CollectEvent(var serverId: Int, var collectResult: Int, var serverType: Int) {

    companion object {
        const val TYPE_COLLECT = 1
        const val TYPE_NOT_COLLECT = 0
    }
}
