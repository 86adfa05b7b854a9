package km.vpn.ss

/**
 * Ticks once a second until forceQuit is set or it is interrupted, giving the tick count to
 * intervalListener.
 */
class QuickThread : Thread("QuickThread") {
    @Volatile
    var forceQuit = false

    @Volatile
    var intervalListener: OnIntervalListener? = null

    override fun run() {
        var i = 0
        while (!forceQuit) {
            try {
                sleep(1000)
            } catch (e: InterruptedException) {
                return
            }
            if (!forceQuit) intervalListener?.onUIThread(i++)
        }
    }

    fun interface OnIntervalListener {
        fun onUIThread(i: Int)
    }
}
