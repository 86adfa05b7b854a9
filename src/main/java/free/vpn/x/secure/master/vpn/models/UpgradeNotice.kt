/*
 * Upgrade prompt with title and content; type defaults to TYPE_NONE.
 */
package free.vpn.x.secure.master.vpn.models

class UpgradeNotice {
    companion object {
        const val TYPE_NONE = 0x00
        const val TYPE_NORMAL = 0x01
        const val TYPE_FORCE = 0x02
    }

    var type = TYPE_NONE
    var title = ""
    var content = ""
}
