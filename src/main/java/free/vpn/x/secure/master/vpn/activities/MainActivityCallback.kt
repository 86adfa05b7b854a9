package free.vpn.x.secure.master.vpn.activities

import de.blinkt.openvpn.ConnDurationManagerRunnable
import com.km.commonuilibs.utils.OnCommonCallback

/**
 * Data callback for the main screen; [classId] selects which handler runs.
 */
class MainActivityCallback<T>(val host: MainActivity, private val classId: Int) : OnCommonCallback<T> {
    override fun getData(data: T?) {
        if (classId == 0) {
            // Only a null payload skips the check; true and false both trigger it.
            if ((data as Boolean?) === null) {
                return
            }
            host.checkAppUpgrade(true)
        } else if (classId == 1) {
            // The payload must be an Int, or the cast throws.
            host.onClick(data as Int)
        } else if (classId == 2) {
            host.blockUserDialog(data as String? ?: "")
            host.disconnect()
        } else if (classId == 3) {
            if (host.mViewModel.isNetworkResume) {
                // The flag is cleared first, so each network resume runs the upgrade check at most
                // once.
                host.mViewModel.isNetworkResume = false
                host.checkAppUpgrade(false)
            }
        } else {
            val showDialogType = data as Int?
            if (!host.isFinishing) {
                // The view update is posted to the UI thread; showDialogType may be null.
                host.runOnUiThread(ConnDurationManagerRunnable(host, showDialogType))
            }
        }
    }
}
