/*
 * Holds the About Us page data: the action type codes 0 to 4, and a version label made once at
 * construction as "V" plus the app version, e.g. "V1.2.3".
 */
package free.vpn.x.secure.master.vpn.models.pages

import com.km.commonuilibs.utils.AppUtils

import free.vpn.x.secure.master.vpn.models.BaseModel

class PageAboutUs : BaseModel() {
    var appVersion: String = ""

    companion object {
        const val TYPE_RATE_US = 0
        const val TYPE_PRIVACY = 1
        const val TYPE_TERMS = 2
        const val TYPE_FACEBOOK = 3
        const val TYPE_INSTAGRAM = 4
    }

    init {
        appVersion = "V" + AppUtils.getAppVersion() + ""
    }
}
