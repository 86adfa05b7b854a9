/*
 * Routes LiveData updates for the main screen by the kind given at construction. Kind 0 reacts to
 * a profile refresh, kind 1 to a list of activities, and any other kind to a server list. Each
 * branch reads and writes flags on the activity's view model and then calls back into the activity
 * to update the VIP guide, the free VIP popup and timer, or the selected server.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.R
import android.view.View
import androidx.lifecycle.Observer
import com.hjq.xtoast.XToast
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.ActivityInfo
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.SPUtils

/**
 * kind picks the branch in onChanged, and every value other than 0 and 1 falls into the
 * server-list branch, so each instance must observe a source whose data matches its kind.
 */
class MainActivityDataObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // When the flag is set, only a profile refresh is expected. The flag is cleared so
                // the next change runs the full vipGuide, and here vipGuide runs only if VIP
                // status differs from the stored isCurrentVip.
                if (activity.mViewModel.onResumeOnlyRefreshProfile) {
                    activity.mViewModel.onResumeOnlyRefreshProfile = false
                    val currentVip = UserInfo.isVipUser()
                    if (currentVip != activity.mViewModel.isCurrentVip) {
                        activity.mViewModel.isCurrentVip = currentVip
                        activity.vipGuide()
                    }
                    // A VIP user gets the VIP server selector on every such refresh, even when the
                    // status did not change.
                    if (currentVip) {
                        activity.setServerVipSelector(true)
                    }
                } else {
                    // Without the flag, the guide is refreshed unconditionally.
                    activity.vipGuide()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as ArrayList<ActivityInfo>?
                if (list != null && !list.isEmpty()) {
                    //查找免费VIP活动
                    val info = list.firstOrNull { it.activityCode == 1001 } ?: return
                    // Reached only when an entry with code 1001 exists. Otherwise the early return
                    // leaves the free VIP state and UI as they were, and a null or empty list does
                    // the same.
                    activity.mViewModel.isFreeVipValid = info.isActivityValid()
                    if (activity.mViewModel.isFreeVipValid) {
                        activity.mViewModel.freeActivityInfo = info
                        activity.mViewModel.vipFreeLessTime = info.remainTime
                        // While connecting, the icon and timer are hidden and any cached dialog is
                        // cancelled. The activity info and remaining time stored above are still
                        // kept.
                        if (activity.mViewModel.isConnecting) {
                            activity.mDatabind.ivVipWeal.visibility = View.GONE
                            activity.mDatabind.tvVipWealTime.visibility = View.GONE
                            activity.freeVipDialog?.cancel()
                            return
                        }
                        // The dialog is built once and cached in freeVipDialog, so later list
                        // updates reuse it. This block does not call show on it.
                        if (activity.freeVipDialog == null) {
                            val toast = XToast<XToast<*>>(activity)
                            toast.setContentView(R.layout.dialog_free_vip)
                            toast.setAnimStyle(android.R.style.Animation_Translucent)
                            toast.setOutsideTouchable(true)
                            toast.setText(R.id.tv_free_vip_text, activity.getResText(R.string.free_vip_dialog_text))
                            toast.setText(R.id.tv_free_vip_action, activity.getResText(R.string.free_vip_dialog_action))
                            activity.showFreeVipDays()
                            toast.setOnClickListener(R.id.tv_free_vip_action, MainActivityNetToastListener(activity, 0))
                            toast.setOnClickListener(R.id.v_free_vip_touch, MainActivityToastClickListener)
                            activity.freeVipDialog = toast
                        }
                        // The timer and click handlers apply only to a guest who is not VIP. Both
                        // paths of the inner check call freeVipTime; the preference only records,
                        // 0 to 1, that this case was reached once.
                        if (!UserInfo.isDeviceAccountLogined() && !UserInfo.isVipUser()) {
                            if (SPUtils.getSingleInt("free_vip_popup") == 0) {
                                SPUtils.setSingle("free_vip_popup", 1)
                                activity.freeVipTime()
                            } else {
                                activity.freeVipTime()
                            }
                            activity.mDatabind.tvVipWealTime.setOnClickListener(MainActivityClickListener(activity, 3))
                            activity.mDatabind.ivVipWeal.setOnClickListener(MainActivityClickListener(activity, 3))
                            return
                        }
                        // A logged-in or VIP user gets startVipFreeTime cleared and the free VIP
                        // UI hidden.
                        activity.mViewModel.startVipFreeTime = false
                        activity.hideFreeVipUI()
                        return
                    }
                    // An activity that is no longer valid also hides the UI.
                    activity.hideFreeVipUI()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as ArrayList<ServerInfo>
                // The shared server list is replaced in full, even when the restart flag blocks
                // the selection below.
                activity.serverList.clear()
                activity.serverList.addAll(list)
                // With a single entry, the free and VIP quick nodes are the same server.
                if (activity.serverList.isNotEmpty() && !activity.mViewModel.limitByRestartAppService) {
                    //列表首项为免费快速节点，末项为VIP快速节点
                    if (AMConstants.isSelectVipServer) {
                        AppProfile.currentServerInfo = activity.serverList[activity.serverList.size - 1]
                    } else {
                        AppProfile.currentServerInfo = activity.serverList[0]
                    }
                    activity.setFreeQuickUI(activity.serverList[0])
                    activity.setVipQuickUI(activity.serverList[activity.serverList.size - 1])
                    activity.setServerVip()
                }
                // Cleared after every server list update, so the restart flag suppresses selection
                // for one update only.
                activity.mViewModel.limitByRestartAppService = false
            }
        }
    }
}
