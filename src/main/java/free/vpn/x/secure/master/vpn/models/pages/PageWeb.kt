/*
 * Defines the key names title, url and inner_app as shared string constants; the class holds no
 * state.
 */
package free.vpn.x.secure.master.vpn.models.pages

import free.vpn.x.secure.master.vpn.models.BaseModel

class PageWeb : BaseModel() {
    companion object {
        const val TITLE = "title"
        const val URL = "url"
        const val INNER_APP = "inner_app"
    }
}
