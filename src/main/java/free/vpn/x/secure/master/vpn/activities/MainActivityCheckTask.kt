/*
 * Runs one of three checks chosen by classId. Case 0 hides the VIP guide when it overlaps the
 * status text or a connection is in progress. Case 1 polls the VPN state by sleeping, so it blocks
 * whichever thread runs it. Any other id starts an automatic connection unless the user has just
 * cancelled one.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View
import com.km.commonuilibs.utils.GlobalHandler
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.users.AppProfile

class MainActivityCheckTask(private val activity: MainActivity, private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                if (activity.isFinishing) {
                    return
                }
                // getLocationInWindow fills [x, y], so index 1 is the top edge. For example, a
                // status top of 400 and height of 60 gives a bottom of 460, and a guide top of 450
                // is hidden.
                val locationTvStatues = IntArray(2)
                activity.mDatabind.tvStatues.getLocationInWindow(locationTvStatues)
                val statesLocationUp = locationTvStatues[1]
                val statesLocationDown =
                    statesLocationUp + activity.mDatabind.tvStatues.measuredHeight
                val locationClTip = IntArray(2)
                activity.mDatabind.clVipGuide.getLocationInWindow(locationClTip)
                val vpnGuideTipLayoutTop = locationClTip[1]
                if (vpnGuideTipLayoutTop <= statesLocationDown || activity.mViewModel.isConnecting) {
                    activity.mDatabind.clVipGuide.visibility = View.GONE
                }
            }
            1 -> {
                // check the VPN state up to three times before cancelling the report timer
                try {
                    // Each pass sleeps 3 s, then counts one check. The loop stops early if the VPN
                    // drops or the five timer is running. After the third check, about 9 s in, it
                    // cancels the report timer and posts MainActivityUiRunnable(activity, true) 1
                    // s later.
                    var tryTime = 0
                    while (AppProfile.isVPNConnected()) {
                        Thread.sleep(3000)
                        tryTime++
                        if (activity.mViewModel.isFiveTimerRunning) {
                            break
                        }
                        if (tryTime < 3) {
                            continue
                        }
                        activity.cancelReportTimer()
                        GlobalHandler.Holder.globalHandler.uiHandler.postDelayed(
                            MainActivityUiRunnable(
                                activity,
                                true
                            ), 1000
                        )
                        break
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // The cancel flag is used up once: it is cleared here, so only the next trigger is
                // skipped.
                if (activity.mViewModel.isConnCancelByUser) {
                    activity.mViewModel.isConnCancelByUser = false
                } else {
                    // The enter type is set to 3 before goToConnect so that the connection is
                    // recorded with that entry type.
                    ConnectProcessStage.setEnterType(3)
                    activity.goToConnect()
                }
            }
        }
    }
}
