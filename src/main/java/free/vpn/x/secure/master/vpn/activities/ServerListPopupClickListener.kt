/*
 * Click handler for the server-list popup, where classId 0 opens the VIP purchase screen and any
 * other value runs a ping refresh of the current server tab. The refresh first checks the network,
 * then whether a VPN is up, and only then starts. To start, it makes the title-bar icon
 * unclickable, spins it, and hands the tab view a ServerListPopupCallback with classId 1. That
 * callback stops the icon and makes it clickable again when the view calls it back. Taps between
 * those two points are ignored.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.view.View
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.NetworkUtils
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.DiversePingSort

class ServerListPopupClickListener(
    popup: ServerListPopup,
    private val classId:Int
) : View.OnClickListener {
    private val popup = popup

    override fun onClick(view: View?) {
        when(classId){
            0->{
                val intent =
                    Intent(popup.mainActivity, VipPremiumActivity::class.java)
                // The purchase screen gets origin 0 and vip_premium_mini false, and the intent
                // carries the new-task flag.
                intent.putExtra("from", 0)
                intent.putExtra("vip_premium_mini", false)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                popup.mainActivity.startActivity(intent)
            }
            else->{
                if (!NetworkUtils.isConnected()) {
                    // Offline: only a two-second notice appears, which the user can also dismiss
                    // by tapping its text.
                    val mXToast = XToast<XToast<*>>(popup.mainActivity)
                        .setContentView(R.layout.xtoast_after_disconnect)
                        .setDuration(2000)
                        .setOutsideTouchable(true)
                        .setText(R.id.tv_content, GlobalApp.getResText(R.string.lincese_offline))
                        .setOnClickListener(
                            R.id.tv_content,
                            XToast.OnClickListener<View> { xToast, _ ->
                                xToast.cancel()
                            })
                    mXToast.show()
                } else {
                    if (AppProfile.isVPNConnected()) {
                        // With a VPN connected the refresh does not start here; a dialog asks
                        // first. Its OK handler posts bus event 203 and taps the refresh icon
                        // again 600 ms later, so this method runs again after that event.
                        val adb = MyAppDialog(
                            popup.mainActivity,
                            popup.getResText(R.string.vpn_detect),
                            popup.getResText(R.string.tips_choose_server),
                            5,
                            popup.getResText(R.string.cancel),
                            popup.getResText(R.string.ok)
                        )
                        adb.onClickListener = ServerListPopupViewsClickListener(popup, adb)
                        // Title, message and cancel texts are set to white; the OK text keeps the
                        // dialog's own colour.
                        adb.xtoast.setTextColor(R.id.tvTitle, GlobalApp.getColorById(R.color.white))
                        adb.xtoast.setTextColor(R.id.tvInfo, GlobalApp.getColorById(R.color.white))
                        adb.xtoast.setTextColor(R.id.tvCancel, GlobalApp.getColorById(R.color.white))
                        adb.show()
                    } else {
                        // Clickability doubles as an in-progress flag. False means a refresh is
                        // already running, so a repeated tap does nothing until pingCallback
                        // restores it.
                        if (popup.mDatabind.includeBar.ivRightIcon.isClickable) {
                            popup.mDatabind.includeBar.ivRightIcon.isClickable = false
                            popup.refreshAnim(true)
                            val pingCallback = ServerListPopupCallback<Boolean>(popup,1)
                            // 1: global, 2: stream, 3: favorite
                            when (popup.mViewModel.pageServerList.currentServerType) {
                                1 -> {
                                    popup.globalView.pingCallback = pingCallback
                                    popup.globalView.isRefreshPing = true
                                    // Free and VIP servers go to DiversePingSort as one list with
                                    // first argument 0, so a single run covers both groups.
                                    val newList = ArrayList<ServerInfo>()
                                    newList.addAll(popup.globalView.freeList)
                                    newList.addAll(popup.globalView.vipList)
                                    val sort = DiversePingSort(
                                        0,
                                        newList, OnCommonCallback { list ->
                                            // the sorted servers go back to their free / VIP list
                                            popup.globalView.freeList.clear()
                                            popup.globalView.vipList.clear()
                                            // Each list keeps the order the sort returned. For
                                            // example, [vipA, freeB, vipC] gives free [freeB] and
                                            // vip [vipA, vipC].
                                            list.forEach { (if (it.isVipServer) popup.globalView.vipList else popup.globalView.freeList).add(it) }
                                            popup.globalView.refreshUI()
                                        }
                                    )
                                    sort.sort()
                                }
                                2 -> {
                                    popup.streamView.pingCallback = pingCallback
                                    // The stream tab has a single list. The sort result replaces
                                    // it whole before the redraw, using first argument 1.
                                    val newList = ArrayList<ServerInfo>()
                                    newList.addAll(popup.streamView.streamList)
                                    val sort = DiversePingSort(
                                        1,
                                        newList, OnCommonCallback { list ->
                                            popup.streamView.streamList.clear()
                                            popup.streamView.streamList.addAll(list)
                                            popup.streamView.refreshUI()
                                        }
                                    )
                                    sort.sort()
                                }
                                3 -> {
                                    popup.favoriteView.pingCallback = pingCallback
                                    // The favorite tab is not sorted here. It reloads through
                                    // loadOnLine, with pingCallback set first so the view holds
                                    // it.
                                    popup.favoriteView.loadOnLine()
                                }
                            }
                        }
                    }
                }
            }
        }


    }
}
