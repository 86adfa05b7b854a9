/*
 * Routes a click on a MainActivity view to one of four actions chosen by classId. The actions are
 * forwarding click code 1 to the view model, sharing text, opening VipPremiumActivity, or toggling
 * the free VIP dialog.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.R
import android.content.Intent
import android.view.View

import com.km.commonuilibs.utils.ShareUtil

import free.vpn.x.secure.master.vpn.models.users.UserInfo

class MainActivityLambda1(@JvmField val activity: MainActivity, @JvmField val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // classId selects which of the activity's click handlers this instance runs
        when (classId) {
            0 -> activity.mViewModel.onClick(1)
            // The shared text is the share_app_text resource, then a tab and newline, then
            // UserInfo.userProfile.shareUrl. The third argument is an empty string.
            1 -> ShareUtil.shareText(
                activity,
                activity.getResText(R.string.share_app_text) + "\t\n" + UserInfo.userProfile.shareUrl,
                ""
            )
            2 -> {
                val intent = Intent(activity, VipPremiumActivity::class.java)
                // The extras give VipPremiumActivity a "from" value of 1 and turn
                // "vip_premium_mini" off.
                intent.putExtra("from", 1)
                intent.putExtra("vip_premium_mini", false)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            else -> {
                // Every classId other than 0, 1 or 2 lands here. A null dialog does nothing. A
                // visible dialog is cancelled, and a hidden one is shown and then showFreeVipDays
                // runs.
                val freeVipDialog = activity.freeVipDialog
                if (freeVipDialog != null) {
                    if (freeVipDialog.isShowing) {
                        freeVipDialog.cancel()
                    } else {
                        freeVipDialog.show()
                        activity.showFreeVipDays()
                    }
                }
            }
        }
    }
}
