/*
 * Gson maps the notification_kick key onto notificationKick, and isBeKicked reports true only when
 * that value equals 1.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class NotifyInfo {

    companion object {
        const val TYPE_KICK = 1
    }

    @SerializedName("notification_kick")
    var notificationKick: Int = 0

    public fun isBeKicked():Boolean{
        return TYPE_KICK == notificationKick
    }
}
