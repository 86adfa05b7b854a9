/*
 * Loads the re_install string resource once, at construction, into the reInstall field.
 */
package free.vpn.x.secure.master.vpn.models.pages

import de.blinkt.openvpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel

class PageSettings : BaseModel() {
    var reInstall = ""
    init {
        reInstall = getResText(R.string.re_install)
    }
}
