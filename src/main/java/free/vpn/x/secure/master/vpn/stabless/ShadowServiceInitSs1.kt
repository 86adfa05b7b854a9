/*
 * Service-connection callback passed to bindService that ignores the result.
 */
package free.vpn.x.secure.master.vpn.stabless

import com.github.shadowsocks.WPNCallback

class ShadowServiceInitSs1 : WPNCallback {
    override fun onWPNServiceConn(state: Boolean) {
    }
}
