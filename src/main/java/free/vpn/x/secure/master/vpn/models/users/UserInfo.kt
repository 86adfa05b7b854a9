/*
 * Persists the signed-in user through SPUtils keys and holds the in-memory session in
 * currentUserInfo and userProfile. Login and VIP checks read userProfile, so they reflect whatever
 * profile was last assigned there. The uid, token and email properties load from preferences
 * lazily while their field is zero or empty. Their setters write through to preferences
 * immediately.
 */
package free.vpn.x.secure.master.vpn.models.users

import com.km.commonuilibs.GlobalApp
import com.tencent.bugly.crashreport.CrashReport

import free.vpn.x.secure.master.vpn.utils.SPUtils

/**
 *  用户信息 表
 *
 */
class UserInfo {

    companion object {
        const val CERTIFICATE = "certificate"
        const val TOKEN = "token"
        const val UID = "uid"

        const val USER_DEVICE_PROFILE = "user_profile_cache"

        const val LOGIN_EMAIL = "login_email"

        const val USER_INFO_CACHE = "user_info_cache"

        const val MAIN_USER_CACHE = "man_user_cache"

        val certificate: String
            get() = SPUtils.getSingle(CERTIFICATE)

        /**
         * A gid above zero marks a logged-in device account; logout resets it to zero.
         */
        fun isDeviceAccountLogined(): Boolean {
            return userProfile.gid > 0
        }

        /**
         * 是否主设备
         */
        fun isSelfMainDevice(): Boolean {
            val currentMemberInfo = userProfile.teamInfo.currentMemberInfo ?: return false
            return currentMemberInfo.isMainDevice()
        }

        val loginEmail: String
            get() {
                return if (isDeviceAccountLogined()) {
                    SPUtils.getSingle(LOGIN_EMAIL)
                } else ""
            }

        /**
         * Trial counts as VIP here (vipType >= 1), while isChargedVipUser needs a paid week, month
         * or year type (vipType >= 2).
         */
        fun isVipUser(): Boolean {
            return userProfile.vipType >= UserProfile.TYPE_TRIAL_VIP
        }

        fun isChargedVipUser(): Boolean {
            return userProfile.vipType > UserProfile.TYPE_TRIAL_VIP
        }

        // 当前已登录用户信息
        var currentUserInfo = UserInfo()

        // 当前用户详细信息
        var userProfile = free.vpn.x.secure.master.vpn.models.users.UserProfile()

        /**
         * Assigning currentUserInfo.email also writes an empty login email to preferences through
         * its setter; uid and token are left untouched.
         */
        fun logout() {
            currentUserInfo.email = ""
            userProfile.email = ""
            userProfile.gid = 0
        }
    }

    /**
     * 本地缓存信息
     */
    fun getUserCache(): UserInfo? {
        val cache = SPUtils.getSingle(USER_INFO_CACHE)
        return try {
            // Only a NullPointerException maps to null; other exceptions from Gson reach the
            // caller.
            GlobalApp.getApp().gson.fromJson(cache,UserInfo::class.java)
        } catch (e:NullPointerException) {
            null
        }
    }

    var uid: Int = 0
        get() {
            // A stored zero cannot be told apart from an unloaded field, so each read then goes to
            // preferences again.
            return if (field == 0) {
                field = SPUtils.getSingleInt(UID)
                field
            } else field
        }
        set(value) {
            // Persists the uid and tags Bugly crash reports with it.
            field = value
            SPUtils.setSingle(UID, value)
            CrashReport.setUserId("$value")
        }

    var token = ""
        get() {
            return if (field.isEmpty()) {
                field = SPUtils.getSingle(TOKEN)
                field
            } else field
        }
        set(value) {
            field = value
            SPUtils.setSingle(TOKEN, value)
        }

    var email = ""
        get() {
            return if (field.isEmpty()) {
                field = SPUtils.getSingle(LOGIN_EMAIL)
                field
            } else field
        }
        set(value) {
            field = value
            SPUtils.setSingle(LOGIN_EMAIL, value)
        }


    /**
     * 保存用户信息到本地
     */
    fun saveUserInfo(json: String) {
        SPUtils.setSingle(USER_INFO_CACHE, json)
    }

    /**
     * 保存用户 个人信息 Json
     */
    fun saveUserProfile(json: String) {
        SPUtils.setSingle(USER_DEVICE_PROFILE, json)
    }

    fun getUserProfile(): UserProfile? {
        val deviceProfile = SPUtils.getSingle(USER_DEVICE_PROFILE)
        return GlobalApp.getApp().gson.fromJson(deviceProfile, UserProfile::class.java)
    }

}
