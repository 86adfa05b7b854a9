/*
 * Gson model of one team device; the is_current and is_main flags arrive as integers, and only the
 * value 1 counts as true.
 */
package free.vpn.x.secure.master.vpn.models.users

import com.google.gson.annotations.SerializedName

class TeamMember {

    /**
     * 用户UID
     */
    var uid = 0

    /**
     * 设备是否是当前设备
     */
    @SerializedName("is_current")
    var isCurrent = 0

    /**
     * 是否是主设备
     */
    @SerializedName("is_main")
    var isMain = 0


    /**
     * 设备名称
     */
    @SerializedName("device_name")
    var deviceName = ""

    fun isMainDevice(): Boolean {
        return 1 == isMain
    }

    fun isSelfDevice(): Boolean {
        return 1 == isCurrent
    }

}
