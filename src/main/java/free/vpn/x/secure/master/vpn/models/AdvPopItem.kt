/*
 * Gson-mapped popup content with empty-string defaults.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class AdvPopItem {
    @SerializedName("icon_url")
    var iconUrl: String = ""

    var title: String = ""

    var detail: String = ""
}
