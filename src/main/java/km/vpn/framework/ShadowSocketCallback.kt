package km.vpn.framework

import km.vpn.framework.models.RateValue

/**
 * The Shadowsocks-library engine as VPNManager sees it (ShadowService implements it).
 */
interface ShadowSocketCallback {
    fun isShadowAlive(): Boolean

    fun setNotify(value: RateValue)

    fun connect(id: String?, serverName: String?, host: String?, port: Int, serverPsw: String?, method: String?)

    fun disConnect()
}
