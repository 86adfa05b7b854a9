/*
 * Keeps app-wide connection state in plain mutable companion fields: selected server data,
 * connected server info, connection level and the RTL flag. getLastServerData lazily restores the
 * last server from the Room key-value cache. The last successful server goes through SPUtils
 * instead: saveConnSuccessServerInfo writes it and getLastConnSuccessServer parses it back. The
 * other helpers format delays, pick speed colors and build flag asset paths.
 */
package free.vpn.x.secure.master.vpn.models.users

import android.view.View

import com.km.commonuilibs.GlobalApp

import de.blinkt.openvpn.core.ConnectionStatus

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.ServerData
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.SPUtils

/**
 * App 全局配置信息
 *
 */
class AppProfile {

    companion object {

        var currentUserInt: UserInfo? = null

        /**
         * Memo for getLastServerData; once set, the stored key-value entry is not read again until
         * this field is cleared.
         */
        var currentServerData: ServerData? = null

        /**
         * 当前连接的服务器信息
         */
        var currentServerInfo: ServerInfo? = null

        /**
         * 当前使用过的VPN个数
         */
        var currentServerVpnUse: Int = 0

        /**
         * VPN连接状态
         */
        var currentConnState = ConnectionStatus.LEVEL_NOTCONNECTED

        /**
         * 是否是rtl界面风格
         */
        val isRTL: Boolean
            get() = GlobalApp.getApp().resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

        /**
         * A null or empty stored value returns null and leaves the memo unset, so the next call
         * queries the cache again.
         */
        fun getLastServerData(): ServerData? {
            if (currentServerData == null) {
                val kvServerData = KMRoomUtils.appRoomCache.getKV("last_conn_server_data") ?: return null
                if (kvServerData.isEmpty()) {
                    return null
                }
                currentServerData = GlobalApp.getApp().gson.fromJson(kvServerData, ServerData::class.java)
            }
            return currentServerData
        }

        fun haveLoginedUser(): Boolean {
            return UserInfo.isDeviceAccountLogined()
        }

        fun filterDelay(delayVs: String): String {
            return when {
                // Text before the first 'm' is parsed as a number: "1234.5ms" shows as "999+ms"
                // and "85.7ms" truncates to "85ms"; text without "ms" passes through unchanged.
                delayVs.contains("ms") -> {
                    val delay = delayVs.substringBefore("m").toFloat()
                    val showDelay = if (delay > 999F) {
                        "999+ms"
                    } else "${delay.toInt()}ms"
                    showDelay
                }
                else -> delayVs
            }
        }

        fun filterDelay(delay: Float): String {
            return if (delay > 999F) {
                "999+ms"
            } else "${delay.toInt()}ms"
        }

        fun isVPNConnected(): Boolean {
            return currentConnState == ConnectionStatus.LEVEL_CONNECTED
        }

        /**
         * Truncates to an int: 0..300 is grey, 301..600 orange, 601 and up red; 450.9 gives 450
         * and orange, and negatives keep the grey default.
         */
        fun getSpeedColor(speed:Float):Int
        {
            var intSpeed=speed.toInt();
            var color= R.color.color_grey0_light
            if(intSpeed in 0..300)
            {
                color= R.color.color_grey0_light
            }
            else if(intSpeed in 301..600)
            {
                color= R.color.color_orange_light
            }
            else if(intSpeed>=601)
            {
                color= R.color.color_red
            }


            // Context.getColor exists only from API 23 (M); older releases use the Resources
            // lookup.
            val speedcolor =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) GlobalApp.getApp()
                    .getColor(color) else GlobalApp.getApp().resources.getColor(color)


            return speedcolor;
        }

        fun getAssetsCountryIconPath(countryCode: String): String {
            return "file:///android_asset/nflags/${countryCode.lowercase()}.png"
        }

        /**
         * Does nothing when no server is current, so the previous entry stays.
         */
        fun saveConnSuccessServerInfo() {
            currentServerInfo?.let {
                SPUtils.setSingle("last_conn_success_server", it.toCacheJson())
            }
        }

        /**
         * Parses on every call with no memo; an empty preference means nothing was saved.
         */
        fun getLastConnSuccessServer(): ServerInfo? {
            val cacheJson = SPUtils.getSingle("last_conn_success_server")
            return if (cacheJson.isEmpty()) {
                null
            } else {
                GlobalApp.getApp().gson.fromJson(cacheJson, ServerInfo::class.java)
            }
        }
    }

}
