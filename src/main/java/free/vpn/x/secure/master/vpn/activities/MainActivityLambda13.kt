/*
 * A callback on MainActivity whose classId picks the action. The actions are an upgrade check when
 * a Boolean arrives, forwarding an Int click code, showing the block dialog and disconnecting, or
 * a one-time upgrade check after the network resumes.
 */
package free.vpn.x.secure.master.vpn.activities

import com.km.commonuilibs.utils.OnCommonCallback

class MainActivityLambda13(@JvmField val activity: MainActivity, @JvmField val classId: Int) : OnCommonCallback<Any?> {

    override fun getData(o: Any?) {
        when (classId) {
            0 -> {
                // Any non-null value, true or false, triggers checkAppUpgrade(true).
                val upgrade = o as Boolean?
                if (upgrade != null) {
                    activity.checkAppUpgrade(true)
                }
            }
            1 -> activity.onClick(o as Int)
            2 -> {
                val message = o as String?
                activity.blockUserDialog(message ?: "")
                activity.disconnect()
            }
            else -> {
                if (activity.mViewModel.isNetworkResume) {
                    // The flag is cleared before checking, so each network resume leads to one
                    // checkAppUpgrade(false).
                    activity.mViewModel.isNetworkResume = false
                    activity.checkAppUpgrade(false)
                }
            }
        }
    }
}
