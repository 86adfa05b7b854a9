package km.vpn.framework

/**
 * The speed page's hook on VPNManager.onMainSpeedBridgingListener.
 */
interface OnMainSpeedBridgingListener {
    fun onSpeedChange(downloadSpeed: String?, uploadSpeed: String?)

    fun onPingChange(ping: Float)
}
