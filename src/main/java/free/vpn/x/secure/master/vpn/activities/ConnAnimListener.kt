/*
 * Reacts to playback events from the connection animation player, and only a failure does any
 * work. When playback fails while the activity is still open, the animation view is stopped. Every
 * config is accepted, and the other events are ignored.
 */
package free.vpn.x.secure.master.vpn.activities

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class ConnAnimListener(private val activity: MainActivity) : IAnimListener {
    override fun onVideoStart() {
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoDestroy() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        // Skipped when the activity is finishing, so a closing screen's views are not touched.
        if (!activity.isFinishing) {
            activity.mDatabind.avConnEarth.stopPlay()
        }
    }

    override fun onVideoConfigReady(config: AnimConfig?): Boolean {
        return true
    }

}
