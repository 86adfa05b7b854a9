/*
 * Bundles three deferred UI tasks into one Runnable. Each constructor sets an integer tag and
 * fills two untyped slots, and run() switches on that tag, casting the slots back to the types
 * that constructor stored. Tag 1 starts a background-check thread when the recorded activity name
 * is still both the top and the paused activity. Tag 2 closes a recharge wait dialog, then opens
 * the subscription screen or an error dialog. Any other tag shows a custom toast whose text comes
 * from a string resource id.
 */
package de.blinkt.openvpn

import android.content.Intent
import android.view.View
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.bus.RxBusMessage

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.VipSubscriptionActivity
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.utils.AppBackGroundUtils

/**
 * Runs one of several deferred tasks, chosen by [classId].
 */
class ConnDurationManagerRunnable : Runnable {
    /**
     * Picks the branch in run(). Only the constructors set it, to 1, 2 or 3, and 3 falls to the
     * else branch.
     */
    private val classId: Int

    constructor(topName: String, application: OVPNApplication) {
        classId = 1
        this.first = application
        second = topName
    }

    constructor(activity: MainActivity, showDialogType: Int?) {
        classId = 2
        first = activity
        second = showDialogType
    }

    constructor(activity: VipPremiumActivity, msg: RxBusMessage) {
        classId = 3
        first = activity
        second = msg
    }

    /**
     * The casts in run() hold only because each classId is paired with the constructor that filled
     * these slots.
     */
    private val first: Any
    private val second: Any?

    override fun run() {
        when (classId) {
            1 -> {
                val application = first as OVPNApplication
                val topName = second as String?
                if (topName == application.mTopActivityName) {
                    // The thread starts only when the name passed in is still on top and is also
                    // the paused activity; its callback ignores the result.
                    if (application.pausedActivityName == application.mTopActivityName) {
                        Thread(
                            AppBackGroundUtils.getRunnable(
                                application
                            ) { taskInfo: Boolean? ->
                            }
                        ).start()
                    }
                }
                return
            }

            2 -> {
                val activity = first as MainActivity
                val showDialogType = second as Int?
                if (activity.rechargeWaitDialog != null) {
                    // Closes any open wait dialog before deciding what to show next.
                    activity.rechargeWaitDialog!!.xtoast.cancel()
                }
                // A null showDialogType, or any value other than 0 or 2, only closes the dialog.
                if (showDialogType == 0) {
                    activity.mViewModel.onResumeOnlyRefreshProfile = false
                    activity.mViewModel.commonViewModel?.getDeviceUserProfile()
                    val intent = Intent(activity, VipSubscriptionActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK makes the screen start in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                } else if (showDialogType != null && showDialogType == 2) {
                    MyAppDialog(
                        activity, activity.getResText(R.string.dialog_title_error), activity.getResText(
                            R.string.test_state
                        ), 2, activity.getResText(
                            R.string.ok
                        )
                    )
                        .show()
                }
            }

            else -> {
                val activity = first as VipPremiumActivity
                val msg = second as RxBusMessage
                // The message must be a boxed Int resource id, or this cast throws.
                val code = msg.message as Int
                val toastView = XToast<XToast<*>>(activity)
                toastView.setContentView(R.layout.layout_toast_view)
                toastView.setDuration(3000)
                toastView.setOutsideTouchable(true)
                toastView.setText(
                    R.id.tv_tips, GlobalApp.getResText(
                        code
                    )
                )
                // A click sets the tip's visibility to 0, which is View.VISIBLE, so the text stays
                // shown until the 3000 ms duration ends.
                toastView.setOnClickListener(
                    R.id.tv_tips,
                    XToast.OnClickListener<View> { _, v -> v.visibility = 0 })
                toastView.show()
            }
        }
    }
}
