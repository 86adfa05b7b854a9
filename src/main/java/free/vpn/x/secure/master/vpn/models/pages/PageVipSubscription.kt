/*
 * Reads the welcome, hint, four feature lines and enjoy-now label from string resources once, at
 * construction; the feature lines use the same resource ids as the premium page.
 */
package free.vpn.x.secure.master.vpn.models.pages

import de.blinkt.openvpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel

class PageVipSubscription : BaseModel() {
    var welcome = ""
    var tip = ""
    var faster = ""
    var worldwide = ""
    var linkUp = ""
    var noAds = ""
    var enjoyNow = ""

    init {
        welcome = getResText(R.string.welcome_to_vip)
        tip = getResText(R.string.vip_hint)
        faster = getResText(R.string.vip_intr_one)
        worldwide = getResText(R.string.vip_intr_two)
        linkUp = getResText(R.string.vip_intr_three)
        noAds = getResText(R.string.vip_intr_four)
        enjoyNow = getResText(R.string.enjoy_now)
    }
}
