/*
 * Gson model of the account profile: VIP type, expiry state, trial seconds, team info and sharing
 * fields, with helpers that derive display values. The companion constants order VIP types
 * numerically, so callers compare them with > and >=. setCacheVip and isCacheVip keep a persisted
 * VIP type under a private preference key. They notify AdvCacheTaskManager when that type changes
 * within the process.
 */
package free.vpn.x.secure.master.vpn.models.users

import com.google.gson.annotations.SerializedName
import com.km.commonuilibs.utils.GlobalHandler

import free.vpn.x.secure.master.vpn.utils.AdvCacheTaskManager
import free.vpn.x.secure.master.vpn.utils.SPUtils
import java.util.Locale

/**
 * 当前账号绑定的个人信息
 *
 */
class UserProfile {

    /**
     * 邮箱
     */
    var email = ""

    /**
     * Vip 账号类型
     */

    @SerializedName("vip_type")
    var vipType = TYPE_NOT_VIP

    /**
     * VIP 到期 时间戳
     */
    @SerializedName("vip_end_time")
    var vipEndTime = 0

    /**
     * 免费试用时间 s
     */
    @SerializedName("free_trial_time")
    var freeTrialTime = 0

    /**
     * 团员用户id
     */
    var gid = 0

    /**
     * Vip 过期状态
     */
    @SerializedName("expire_type")
    var expireType: Int = EXPIRED_NONE

    /**
     * 可以用的VPN 达到的最大数
     */
    @SerializedName("available_server_num")
    var availableServerNum = 0


    /**
     * 团队信息
     */
    @SerializedName("team_info")
    var teamInfo: TermInfo = TermInfo()


    /**
     * 获取该用户最后使用的订阅商品信息
     */
    @SerializedName("last_product_id")
    var lastProductId = ""

    /**
     * 分享链接
     */
    @SerializedName("share_url")
    var shareUrl = ""

    fun getEmailName(): String {
        return if (email.isNotEmpty()) {
            email.substringBefore("@")
        } else ""
    }

    /**
     * 获取免费体验时间
     */
    fun getFreeActivitySendDays(): String {
        // Only whole hours count. 129600 s is 36 hours with 12 left over, giving "1.5"; 90000 s
        // gives 1.04, formatted "1.0" and trimmed to "1"; 172800 s takes the first branch as "2".
        val hours = freeTrialTime / 3600
        val hour = hours % 24
        return if (hour == 0) {
            (hours / 24).toString()
        } else {
            // Locale.US keeps the decimal separator a dot so the ".0" replacement matches.
            val day = String.format(Locale.US, "%.1f", hour * 1.0f / 24 + hours / 24)
            day.replace(".0", "")
        }
    }

    fun isVipUser(): Boolean {
        return vipType > TYPE_NOT_VIP
    }


    fun isTrailVipInvalid(): Boolean {
        return expireType == EXPIRED_TRAIL
    }

    fun isChargeVipInvalid(): Boolean {
        return expireType == EXPIRED_RECHARGE
    }

    /**
     * Returns an empty string when no team member is flagged as this device.
     */
    fun getSelfMemberUid(): String {
        val currentMemberInfo = teamInfo.currentMemberInfo
        return currentMemberInfo?.uid?.toString() ?: ""
    }

    companion object {

        // Vip 类型
        /**
         * 免费用户
         */
        const val TYPE_NOT_VIP = 0

        /**
         * 免费试用
         */
        const val TYPE_TRIAL_VIP = 1

        /**
         * 周vip
         */
        const val TYPE_WEEK_VIP = 2

        /**
         * 月VIP
         */
        const val TYPE_MONTH_VIP = 3

        /**
         * 年Vip
         */
        const val TYPE_YEAR_VIP = 4

        // Vip 过期状态
        /**
         * Vip未过期
         */

        const val EXPIRED_NONE = 0

        /**
         * 试用用户过期
         */
        const val EXPIRED_TRAIL = 1

        /**
         * 充值的用户过期
         */
        const val EXPIRED_RECHARGE = 2


        private const val KEY_VIP_CACHE = "key_vip_sign"

        /**
         * 目前已知是VIP 用户
         */
        fun isCacheVip(): Boolean {
            return SPUtils.getSingleInt(KEY_VIP_CACHE) > TYPE_NOT_VIP
        }

        /**
         * -1 means no type has been recorded since the process started.
         */
        private var cacheVipType: Int = -1

        fun setCacheVip(type: Int) {
            // Runs later on the UI handler. The first call only records the type, and later calls
            // with a different type rerun checkTaskList, so -1 then 0 then 2 triggers one check.
            GlobalHandler.Holder.globalHandler.uiHandler.post {
                if (cacheVipType != -1) {
                    if (cacheVipType != type) {
                        AdvCacheTaskManager.taskManager.checkTaskList()
                    }
                }
                cacheVipType = type
                SPUtils.setSingle(KEY_VIP_CACHE, type)
            }
        }

    }

}
