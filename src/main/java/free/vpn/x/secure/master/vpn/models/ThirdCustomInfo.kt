/*
 * Remote settings read by Gson, where SerializedName maps snake_case keys and fields absent from
 * the JSON keep the defaults shown. The helper checks compare exact values: auditFlag and enable
 * must equal 1, and defaultSelection must equal QUICK_FREE.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class ThirdCustomInfo {

    var auditFlag = 0// 0 非审核版  1 审核版
    var enable: Int = 1 // 0 禁止进入app   1 允许进入app
    @SerializedName("server_connect_timeout")
    var serverConnectTimeout = 30 // 服务器连接超时
    @SerializedName("ping_conf")
    var pingConfig: PingConfig = PingConfig()
    var whatsapp: Whatsapp = Whatsapp()
    var notice: String = "" // 首页公告
    @SerializedName("upgrade_notice")

    var upgradeNotice: UpgradeNotice = UpgradeNotice()
    @SerializedName("facebook_id")
    var facebookId = "" // fb 推广广告id
    @SerializedName("instagram_id")
    var instagramId = "" // instagram推广广告id
    @SerializedName("app_identity")
    var appIdentity = ""
    @SerializedName("default_selection")
    var defaultSelection = QUICK_FREE
    @SerializedName("integrity_result")
    var integrityResult = ""

    companion object {
        const val QUICK_VIP: Int = 0
        const val QUICK_FREE: Int = 1
    }

    fun isAuditModel(): Boolean = 1 == auditFlag

    /**
     * enable defaults to 1, so this returns true when the key is absent.
     */
    fun isAPPEnable(): Boolean = 1 == enable

    fun isDefSelectFreeQuickList(): Boolean = defaultSelection == QUICK_FREE

    /**
     * This is an exact, case-sensitive comparison, so the empty default yields false.
     */
    fun isAppIntegrity(): Boolean {
        return "PLAY_RECOGNIZED" == integrityResult
    }
}
