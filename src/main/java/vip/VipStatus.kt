package vip

import timber.log.Timber

/**
 * Minimal placeholder holding only what km.vpn.framework.VPNManager calls; the foundation work
 * (vip.VipStatus with isVip/isVipServer/refresh) replaces this file.
 */
object VipStatus {
    @JvmStatic
    fun log(msg: String) {
        Timber.e(msg)
    }
}
