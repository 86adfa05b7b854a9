package km.vpn.framework

import de.blinkt.openvpn.core.ConnectionStatus

/**
 * Registered in VPNManager.statusListenerMap under its tag; gets the status of every engine.
 */
interface OnXSecureStatusListener {
    fun onConnStateChange(tag: String, connectionStatus: ConnectionStatus)

    fun onOVLog(info: String?)

    fun onSSConnError(errorCode: Int, errMsg: String?)
}
