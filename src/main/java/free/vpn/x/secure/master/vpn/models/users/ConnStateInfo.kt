/*
 * Holds shared upload, download and delay counters in a companion object; reset() sets all three
 * back to zero.
 */
package free.vpn.x.secure.master.vpn.models.users

/**
 * VPN连接流量统计数据
 *
 */
class ConnStateInfo {

    companion object {

        var uploadBytes: Long = 0

        var downloadBytes: Long = 0

        var delay: Int = 0

        fun reset() {
            delay = 0
            uploadBytes = 0L
            downloadBytes = 0L
        }
    }
}
