/*
 * Plays a looping earth animation from a bundled asset video while the screen is open, and swaps
 * it for a static image when the screen closes. initViews starts playback through connAnim(true).
 * finish calls connAnim(false) before the real finish, which stops the player and sets a drawable
 * matching AppProfile.isVPNConnected(). A playback failure re-runs the whole setup after a short
 * delay unless the activity is finishing.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.Bundle

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityConnectListBinding
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.vms.ConnectListViewModel

class ConnectListActivity : APPVmDbActivity<ConnectListViewModel, ActivityConnectListBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_connect_list
    }

    override fun initViews(bundle: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        mDatabind.includeBar.btvPageTitle.text = ""
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }

        connAnim(true)
    }

    /**
     * Passing true clears the static background, installs the listener and starts the video.
     * Passing false stops the video and shows the connected or disconnected earth image instead.
     */
    fun connAnim(pAnimConn: Boolean) {
        if (pAnimConn) {
            mDatabind.sivEarth.background = null
            mDatabind.avConnEarth.setLoop(666)

            mDatabind.avConnEarth.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                }

                override fun onVideoDestroy() {
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    // Checked before posting, so no new retry is scheduled once finish has begun.
                    // Without this check, a failure during shutdown could restart playback after
                    // connAnim(false).
                    if (!isFinishing) {
                        mDatabind.avConnEarth.stopPlay()
                        // retry the animation shortly after a playback failure
                        mDatabind.avConnEarth.postDelayed({ connAnim(true) }, 10)
                    }
                }
                override fun onVideoConfigReady(config: AnimConfig?): Boolean {
                    return true;
                }
            })
            mDatabind.avConnEarth.startPlay(assets, "xs_conn_video.mp4")
        } else {
            mDatabind.avConnEarth.stopPlay()
            mDatabind.sivEarth.setBackgroundResource(if (AppProfile.isVPNConnected()) R.drawable.vpn_earth_conn else R.drawable.vpn_earth_dis)
        }
    }

    /**
     * The player is stopped and the state image set before super.finish, so the closing screen
     * shows the static image rather than a running animation.
     */
    override fun finish() {
        connAnim(false)
        super.finish()
    }

    override fun createObserver() {
    }
}
