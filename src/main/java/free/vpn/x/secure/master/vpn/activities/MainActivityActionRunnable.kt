/*
 * Runs one of three MainActivity actions chosen by id: 0 disconnects, 1 calls onClick with code 2
 * and reporting skipped, and any other id refreshes the free-VIP dialog's content text, but only
 * while the activity is not finishing and free activity info exists.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.R

class MainActivityActionRunnable(mainActivity: MainActivity, id: Int): Runnable {
    private var classId = 0
    private var activity: MainActivity

    init {
        activity = mainActivity
        classId  = id
    }

    override fun run() {
        when (classId) {
            0 -> {
                activity.disconnect()
            }
            1 -> {
                activity.onClick(2, isFromRestart = false, skipReport = true)
            }
            else -> {
                if (!activity.isFinishing) {
                    val freeActivityInfo = activity.mViewModel.freeActivityInfo
                    if (freeActivityInfo != null) {
                        activity.freeVipDialog?.let {
                            // Every "3" in the alert text is replaced with the send days, so a
                            // value of "7" turns "3 days" into "7 days"; nothing happens if the
                            // dialog is null.
                            val dayAlert = activity.getResText(R.string.vip_free_active_alert)
                                .replace("3", freeActivityInfo.getSendDays(), false)
                            it.setText(R.id.tv_content, dayAlert)
                        }
                    }
                }
            }
        }
    }
}
