/*
 * Handles several clicks with one listener, chosen by classId. Case 0 acts only while connecting:
 * it sets connState to 1 and passes 2 to the activity's onClick. Case 1 opens the support screen,
 * and case 2 forwards 3. Other ids toggle the free VIP dialog, and fill in the days only when it
 * opens.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.view.View

class MainActivityClickListener(private val activity: MainActivity, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                if (activity.mViewModel.isConnecting) {
                    val pageMain = activity.mViewModel.pageMain
                    pageMain.connState = 1
                    activity.onClick(2)
                }
            }
            1 -> {
                activity.startActivity(Intent(activity, CustomSupportActivity::class.java))
            }
            2 -> {
                activity.onClick(3)
            }
            else -> {
                // Nothing happens when no dialog exists.
                if (activity.freeVipDialog != null) {
                    if (activity.freeVipDialog!!.isShowing) {
                        activity.freeVipDialog!!.cancel()
                    } else {
                        activity.freeVipDialog!!.show()
                        activity.showFreeVipDays()
                    }
                }
            }
        }
    }
}
