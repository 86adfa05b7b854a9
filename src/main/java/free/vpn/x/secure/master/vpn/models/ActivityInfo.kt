/*
 * Gson-mapped activity record whose status, remaining time and nested VIP-time extra decide
 * whether it is valid and how many days it grants.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

class ActivityInfo {

    @SerializedName("activity_code")
    var activityCode = 0

    @SerializedName("remain_time")
    var remainTime = 0

    /**
     * 0:表示不可点击 1：可点击
     */
    var status = 0

    var extra: Extra = Extra()

    /**
     * Integer-divides sendVipTime by 3600 into hours. Whole days print plainly; otherwise one
     * decimal is shown with ".0" stripped, so 129600 gives 36 hours, a remainder of 12, and 0.5+1
     * = "1.5".
     */
    fun getSendDays(): String {
        val hours = extra.sendVipTime / 3600
        val restHours = hours % 24
        if (restHours == 0) {
            return (hours / 24).toString()
        }
        val days = "%.1f".format(Locale.US, restHours * 1.0f / 24 + hours / 24)
        return days.replace(".0", "")
    }

    fun isActivityValid(): Boolean {
        return 1 == status && remainTime > 0
    }

    class Extra {
        @SerializedName("send_vip_time")
        var sendVipTime = 0
    }

    companion object {
        const val TYPE_FREE_VIP = 1001
    }
}
