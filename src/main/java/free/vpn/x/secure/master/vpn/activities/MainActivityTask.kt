/*
 * Runs one of several UI jobs chosen by classId, most of them posted to run later. Ids 1 and 4
 * both call connectSuccess. Id 2 starts a connection record and then posts id 3, which clears the
 * server-switch flag 1 s later. Id 5 refreshes user and server data after the network returns, and
 * any other id disconnects.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.R
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.ImageUtils
import com.km.commonuilibs.utils.ViewUtil
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.users.UserInfo

class MainActivityTask(private val activity: MainActivity, private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                if (activity.isFinishing) {
                    return
                }
                // The blur is sized from the view's measured width and height, so it needs layout
                // to be done first. Before that, both values are 0.
                ImageUtils.loadBlurImage(
                    activity.mDatabind.ivVipGuideBg,
                    R.mipmap.img_vip_guide_bg,
                    activity.mDatabind.ivVipGuideBg.measuredWidth,
                    activity.mDatabind.ivVipGuideBg.measuredHeight,
                    ViewUtil.dp2px(8f).toFloat()
                )
            }
            1 -> {
                activity.connectSuccess()
            }
            2 -> {
                activity.startConnRecord(1)
                activity.onClick(2)
                // isServerSwitchConnecting stays true for about 1 s after the switch starts, then
                // task 3 clears it.
                GlobalHandler.Holder.globalHandler.uiHandler.postDelayed(
                    MainActivityTask(
                        activity,
                        3
                    ), 1000
                )
            }
            3 -> {
                activity.mViewModel.isServerSwitchConnecting = false
            }
            4 -> {
                activity.connectSuccess()
            }
            5 -> {
                activity.mViewModel.isNetworkResume = true
                if (activity.mViewModel.commonViewModel != null) {
                    val token = UserInfo.currentUserInfo.token
                    // With a token, it loads user info with MainActivityCallback id 3 and also
                    // refreshes the VIP guide and profile. With an empty token, it only calls
                    // getDeviceUserInfo(true, null).
                    if (token.length > 0) {
                        activity.mViewModel.commonViewModel!!.getDeviceUserInfo(
                            false,
                            MainActivityCallback(activity, 3)
                        )
                        activity.vipGuide()
                        activity.mViewModel.commonViewModel!!.getDeviceUserProfile()
                    } else {
                        activity.mViewModel.commonViewModel!!.getDeviceUserInfo(true, null)
                    }
                }
                // Forcing the refresh flag makes getQuickStartListV2 fetch the quick server list
                // again rather than reuse the old one.
                AMConstants.forceFreshServerQuickList = true
                activity.mViewModel.getQuickStartListV2()
            }
            else -> {
                activity.disconnect()
            }
        }
    }
}
