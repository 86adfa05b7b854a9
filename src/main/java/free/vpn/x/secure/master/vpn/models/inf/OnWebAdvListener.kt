/*
 * Callbacks for a web ad's playback: progress times, state changes and log text.
 */
package free.vpn.x.secure.master.vpn.models.inf

interface OnWebAdvListener {
    fun onPlayChange(playTime: Long, totalTime: Long)
    fun onStart()
    fun onPause()
    fun onCompleted()
    fun onPrepare()
    fun onLog(log: String)
}
