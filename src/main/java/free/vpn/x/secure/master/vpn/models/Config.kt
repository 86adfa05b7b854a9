/*
 * Holds app-wide constants and the mutable BASE_URL, which the init block fills by calling
 * baseUrl() when the object is first used. The store, legal, social and FAQ addresses are fixed
 * strings. token and uid read SPUtils again on every access.
 */
package free.vpn.x.secure.master.vpn.models

import com.km.commonuilibs.GlobalApp

import free.vpn.x.secure.master.vpn.utils.SPUtils

object Config {

    const val VER = 7
    const val INSTAGRAM_DEF_ID = "sampleapp"
    const val FACEBOOK_DEF_ID = "000000000000000"
    /**
     * Built on first access to Config from the running app's package name, so GlobalApp must
     * already hold an app by then.
     */
    var GOOGLE_LICENCE_URL = "https://play.google.com/store/apps/details?id=" + GlobalApp.getApp().packageName
    const val URL_TERMS = "https://www.sample-app.example/tos.html"
    const val URL_PRIVACY = "https://www.sample-app.example/privacy.html"
    const val URL_FACEBOOK = "https://www.facebook.com/Sample-App-$FACEBOOK_DEF_ID"
    const val URL_INSTAGRAM = "https://www.instagram.com/$INSTAGRAM_DEF_ID/"

    const val DEBUG_VER_CODE = 27
    private const val DEBUG_URL = "https://act.sample-app.example/"

    private const val RELEASE_URL = "https://act.sample-app.example/"

    /**
     * Empty until init runs baseUrl(); later calls to baseUrl() overwrite it.
     */
    var BASE_URL = ""

    init {
        baseUrl()
    }

    /**
     * Always resets BASE_URL to RELEASE_URL, or to the system property vpn.base_url where it is
     * set (the local back end of stubs/), and returns it.
     */
    fun baseUrl(): String  {
        BASE_URL = System.getProperty("vpn.base_url") ?: RELEASE_URL
        return BASE_URL
    }

    const val FAQ_URL = "https://www.sample-app.example/faq/index.html#/"
    const val APP_INTEGRITY_OK = "PLAY_RECOGNIZED"

    /**
     * No caching: each read goes to SPUtils with the "token" key.
     */
    val token: String?
        get() = SPUtils.getSingle("token")
    val uid: Int
        get() = SPUtils.getSingleInt("uid")
}
