package km.vpn.framework

import km.vpn.framework.models.RateValue

/**
 * The Shadowsocks-library engine as VPNManager sees it (ShadowService implements it).
 */
interface ShadowSocketCallback {
    fun isShadowAlive(): Boolean

    fun setNotify(value: RateValue)

    fun connect(ip: String?, serverName: String?, ipv6: String?, port: Int, serverPsw: String?, customDns: String?)

    fun disConnect()
}
