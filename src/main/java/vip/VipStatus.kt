package vip

import free.vpn.x.secure.master.vpn.models.ServerLog
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo

/**
 * The user's VIP state, from the profile in UserInfo (trial and above count as VIP).
 */
object VipStatus {

    @JvmStatic
    fun isVip(): Boolean = UserInfo.isVipUser()

    /**
     * Whether the server in use is a VIP server.
     */
    @JvmStatic
    fun isVipServer(): Boolean = AppProfile.currentServerInfo?.isVipServer == true

    /**
     * Loads the cached profile (SP user_profile_cache), so isVip() answers before the first
     * profile request returns.
     */
    @JvmStatic
    fun refresh() {
        UserInfo.currentUserInfo.getUserProfile()?.let { UserInfo.userProfile = it }
    }

    @JvmStatic
    fun log(msg: String) {
        ServerLog.addLog(msg)
    }
}
