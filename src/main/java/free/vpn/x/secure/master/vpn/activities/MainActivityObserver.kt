/*
 * Handles main-screen LiveData events by kind. Kind 0 registers the activity for connection
 * duration updates, reads the cached duration and checks for an upgrade. Kind 1 acts on a server
 * the user picked. Any other kind starts a connection record and passes a click type to onClick.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.R
import android.content.Intent
import androidx.lifecycle.Observer
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.NetworkUtils
import de.blinkt.openvpn.VPNBridge
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.typed.MainClickType
import km.vpn.framework.VPNManager

class MainActivityObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                VPNManager.Holder.vpnManager.registerDuration(activity.TAG, activity)
                VPNBridge.getInstance().getConnDurationManager()?.getCache()

                //检查升级
                activity.checkAppUpgrade(false)
            }
            1 -> {
                val info = o as ServerInfo
                // A non-VIP user who picks a VIP server is sent to the premium screen, and the
                // current connection is left untouched.
                if (!UserInfo.isVipUser() && info.isVipServer) {
                    val intent = Intent(activity, VipPremiumActivity::class.java)
                    intent.putExtra("from", 1)
                    intent.putExtra("vip_premium_mini", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                } else if (!NetworkUtils.isConnect() && !NetworkUtils.isConnected()) {
                    val toast = XToast<XToast<*>>(activity)
                    toast.setContentView(R.layout.toast_no_network)
                    toast.setDuration(2000)
                    toast.setOutsideTouchable(true)
                    toast.setText(R.id.tv_no_network_tip, GlobalApp.getResText(R.string.tip_no_network))
                    toast.setOnClickListener(R.id.tv_no_network_tip, Tip13CloseClickListener)
                    toast.show()
                } else {
                    //切换节点：先断开当前连接
                    activity.isFromChangeServerConnReq = true
                    activity.mViewModel.isServerSwitchConnecting = true
                    activity.disconnect()
                    AppProfile.currentServerInfo = info
                    GlobalHandler.Holder.globalHandler.uiHandler.postDelayed(MainActivityTask(activity, 2), 200L)
                }
            }
            else -> {
                // Expects a MainClickType. startConnRecord(0) runs before the click is handled.
                val type = o as MainClickType
                activity.startConnRecord(0)
                activity.onClick(type.mType)
            }
        }
    }
}
