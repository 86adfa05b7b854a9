/*
 * Callback that a list ping has finished, posted on the UI handler.
 */
package free.vpn.x.secure.master.vpn.models.cping

interface OnPingListStatusListener {
    fun onPingComplete()
}
