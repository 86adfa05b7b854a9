/*
 * A callback on MainActivity whose classId selects the branch. The branches replace the quick
 * server list, block the user and disconnect, re-run the VIP guide on the UI thread, update
 * connection progress, open the speed screen, or post a connection duration runnable. Each branch
 * casts o to the type it expects. The progress and speed branches behave the same as their
 * counterparts in MainActivityLambda12.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent

import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.views.CircularProgressView

import de.blinkt.openvpn.ConnDurationManagerRunnable

import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile

class MainActivityLambda14<T>(@JvmField val activity: MainActivity, @JvmField val classId: Int) : OnCommonCallback<T> {

    override fun getData(o: T?) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val collection = o as Collection<Nothing>
                if (!activity.isFinishing) {
                    activity.mViewModel.isRefreshQuickServerList = false
                    // The list is replaced only when the new one is non-empty and no current
                    // server is chosen, so an existing selection stays untouched. The refresh flag
                    // is cleared whenever the activity is still alive.
                    if (!collection.isEmpty() && AppProfile.currentServerInfo == null) {
                        activity.serverList.clear()
                        activity.serverList.addAll(collection)
                        activity.setServerVip()
                    }
                }
            }
            1 -> {
                val message = o as String?
                activity.blockUserDialog(message ?: "")
                activity.disconnect()
            }
            2 -> {
                val info = o as AdvInfo?
                activity.canRefreshVipGuide = true
                activity.runOnUiThread { activity.vipGuide() }
            }
            3 -> {
                val progress = o as Int
                val cpProgress: CircularProgressView = activity.mDatabind.cpProgress
                cpProgress.progress = progress
                // A pending user cancel is cleared before stopFakeConn, so it is acted on once.
                if (activity.mViewModel.isConnCancelByUser) {
                    activity.mViewModel.isConnCancelByUser = false
                    activity.mViewModel.stopFakeConn()
                }
            }
            4 -> {
                val showNetSpeed = o as Boolean?
                if (showNetSpeed == true) {
                    AMConstants.isAdvFinishToNetActivityThenBack = true
                    activity.startActivity(Intent(activity, NetSpeedActivity::class.java))
                    activity.delayConnUI()
                }
            }
            else -> {
                val showDialogType = o as Int?
                if (!activity.isFinishing) {
                    // The dialog type, which may be null, is passed to
                    // ConnDurationManagerRunnable, which then runs on the UI thread.
                    activity.runOnUiThread(ConnDurationManagerRunnable(activity, showDialogType))
                }
            }
        }
    }
}
