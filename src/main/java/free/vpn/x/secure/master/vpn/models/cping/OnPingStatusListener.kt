/*
 * Callback carrying one server's final ping value, posted on the UI handler.
 */
package free.vpn.x.secure.master.vpn.models.cping

interface OnPingStatusListener {
    fun onPingComplete(pingValue: Float)
}
