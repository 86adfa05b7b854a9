/*
 * When run, pushes the shared connection count one past its timeout threshold and clears the
 * forced-next flag.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.utils.ConnServerListManager

object ConnCountResetTask : Runnable {

    override fun run() {
        ConnServerListManager.instance.let {
            it.connCount = it.checkTimeOut + 1
            it.isFromForceNext = false
        }
    }

}
