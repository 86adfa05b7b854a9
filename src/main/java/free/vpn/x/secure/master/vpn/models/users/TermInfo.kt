/*
 * Gson model of the account's team: a member list and a device limit. devicesNum always reports
 * members.size and ignores any value stored in its field. The current-device lookups scan members
 * for the is_current flag.
 */
package free.vpn.x.secure.master.vpn.models.users

import android.os.Build

import com.google.gson.annotations.SerializedName

class TermInfo {

    /**
     * 当前团队成员个数
     */
    var devicesNum: Int = 0
        get() = members.size

    /**
     * 当前账号最大设备个数
     */
    @SerializedName("max_devices_num")
    var maxDevicesNum = 0

    /**
     * 当前成员信息
     */
    var members: ArrayList<TeamMember> = ArrayList()

    /**
     * 当前登录设备
     */
    val currentDeviceName: String
        get() {
            val currentMemberInfo = currentMemberInfo
            // Falls back to the Build manufacturer plus model when no member is flagged current.
            return currentMemberInfo?.deviceName ?: "${Build.MANUFACTURER} ${Build.MODEL}"
        }

    /**
     * 获取当前设备的成员信息
     */
    val currentMemberInfo: TeamMember?
        get() {
            if (members.isEmpty()) {
                return null
            }
            for (item in members) {
                if (item.isSelfDevice()) {
                    return item
                }
            }
            return null
        }

}
