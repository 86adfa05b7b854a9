/*
 * Handles a failed connection result as a Runnable. It stores the result, asks the activity
 * whether this failure ends the attempt, and only then disconnects and shows the failure layout.
 * In every case it logs the reason and reports the result. classId picks one of two branches; only
 * the non-zero branch treats result 3 specially.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage

class ConnResultErrorTask(private val result: Int, private val activity: MainActivity, private val classId: Int) :
    Runnable {
    override fun run() {
        // classId 0 runs the first branch and any other value runs the else branch. The two differ
        // only in the failure text chosen.
        when (classId) {
            0 -> {
                ConnectProcessStage.setConnectResult(result)
                // The result is stored before this check, so isServerErrorEnd can see it. When the
                // check is false nothing on screen changes, but the result is still logged and
                // reported below.
                val isFinish = activity.isServerErrorEnd(null)
                if (isFinish) {
                    activity.disconnect()
                    activity.mDatabind.btvFailMsg.text =
                        activity.mViewModel.pageConnect!!.getErrorSpanText(result)
                    activity.mDatabind.clFailLayout.visibility = View.VISIBLE
                }
                activity.addLog("上报连接过程会员连接错误: reason = " + result)
                // The result is set again just before reporting, so reportConnResult picks up this
                // value.
                ConnectProcessStage.setConnectResult(result)
                activity.reportConnResult(null)
            }
            else -> {
                ConnectProcessStage.setConnectResult(result)
                val isEnd = activity.isServerErrorEnd(null)
                if (isEnd) {
                    activity.disconnect()
                    // Result 3 shows the not-VIP tip instead of the generic error text and flags
                    // the last server as free and full. pageConnect!! throws if pageConnect is
                    // null.
                    if (result == 3) {
                        activity.mDatabind.btvFailMsg.text =
                            activity.mViewModel.pageConnect!!.notVipConnFailTipSpan
                        activity.mViewModel.isLastServerFreeAndFull = true
                    } else {
                        activity.mDatabind.btvFailMsg.text =
                            activity.mViewModel.pageConnect!!.getErrorSpanText(result)
                    }
                    activity.mDatabind.clFailLayout.visibility = View.VISIBLE
                }
                activity.addLog("上报连接过程非会员连接错误: reason = " + result)
                ConnectProcessStage.setConnectResult(result)
                activity.reportConnResult(null)
            }
        }
    }
}
