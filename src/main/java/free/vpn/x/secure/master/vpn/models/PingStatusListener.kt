/*
 * Passes each ping result to ConnectProcessStage.countRatio, with values of 999 or more counted as
 * lost (null) and all others passed as text.
 */
package free.vpn.x.secure.master.vpn.models

import free.vpn.x.secure.master.vpn.models.cping.OnPingStatusListener

class PingStatusListener : OnPingStatusListener {
    override fun onPingComplete(value: Float) {
        if (value >= 999) {
            ConnectProcessStage.countRatio(
                null
            )
        } else {
            ConnectProcessStage.countRatio(
                value.toString() + ""
            )
        }
    }
}
