package km.vpn.framework

/**
 * Registered in VPNManager.speedListenerMap: upload and download rate texts and a delay text
 * ("-1" or null leaves the delay as it is).
 */
fun interface On3SpeedChangeListener {
    fun onChange(upload: String?, download: String?, delay: String?)
}
