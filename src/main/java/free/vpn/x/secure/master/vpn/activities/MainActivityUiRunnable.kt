/*
 * Performs one of two MainActivity UI jobs, picked by which public constructor was used. The
 * (start, activity) form switches the earth view between a looping connection video and a static
 * image. The (activity, reset) form starts periodic connection-status reporting and recreates the
 * report cache file with a new output stream. Both forms delegate to a private constructor that
 * stores the branch id, the boolean and the activity.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.ConnReportFileManager

import java.io.FileOutputStream
import java.util.Timer

class MainActivityUiRunnable: Runnable {
    /**
     * 0 runs the earth animation toggle, and any other value runs the report setup.
     */
    private var classId = 0

    private var flag = false
    private var activity: MainActivity

    constructor(start: Boolean, mainActivity: MainActivity) : this(0, start, mainActivity)
    constructor(mainActivity: MainActivity, reset: Boolean) : this(1, reset, mainActivity)

    private constructor(id: Int, value: Boolean, mainActivity: MainActivity) {
        classId  = id
        flag     = value
        activity = mainActivity
    }

    override fun run() {
        when (classId) {
            0 -> {
                val binding = activity.mDatabind
                // Starting hides the static earth and loops the asset video with an animation
                // listener; stopping hides the video and restores the static earth, whose drawable
                // depends on whether the VPN is connected right now.
                if (flag) {
                    binding.sivEarth.background = null
                    binding.sivEarth.visibility = View.GONE
                    binding.avConnEarth.visibility = View.VISIBLE
                    binding.avConnEarth.setLoop(999)
                    binding.avConnEarth.setAnimListener(ConnAnimListener(activity))
                    binding.avConnEarth.startPlay(activity.assets, "xs_conn_video.mp4")
                } else {
                    binding.avConnEarth.stopPlay()
                    binding.avConnEarth.visibility = View.GONE
                    binding.sivEarth.setBackgroundResource(if (AppProfile.isVPNConnected()) R.drawable.x_earth_times else R.drawable.x_earth)
                    binding.sivEarth.visibility = View.VISIBLE
                }
            }
            else -> {
                // The new Timer is stored on the activity before scheduling, and
                // ReportConnStatusTask first runs after 2 seconds and then every 2 seconds.
                Timer().also { activity.reportTimer = it }
                    .schedule(ReportConnStatusTask(activity), 2000, 2000)
                val reportFileManager = ConnReportFileManager.getInstance()
                try {
                    reportFileManager.let { manager ->
                        if (manager.cacheFile.exists()) {
                            manager.cacheFile.delete()
                        }
                        // The cache file is recreated empty. The old writer is flushed and closed
                        // before the new one replaces it. Any failure is swallowed.
                        manager.cacheFile.createNewFile()
                        manager.fileWriter?.flush()
                        manager.fileWriter?.close()
                        // The new stream writes from the start of the newly created empty file.
                        manager.fileWriter = FileOutputStream(manager.cacheFile)
                    }
                } catch (ignored: Exception) { }
            }
        }
    }
}
