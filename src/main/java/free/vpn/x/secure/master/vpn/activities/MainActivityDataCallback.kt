/*
 * Turns one shared callback type into six different MainActivity reactions, and the classId given
 * to the constructor fixes which branch every call to getData runs, with any value above 4 going
 * to the last branch. Each branch casts data to the type it expects without checking, so a payload
 * of another type throws, and the non-null casts in the progress and server-list branches throw on
 * null. The branches change host views, host fields and host.mViewModel flags directly.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile

/**
 * Data callback for the main screen; [classId] selects which handler runs.
 */
class MainActivityDataCallback<T>(val host: MainActivity, private val classId: Int) : OnCommonCallback<T> {
    override fun getData(data: T?) {
        if (classId == 0) {
            if (host.isFinishing) {
                return
            }
            // The refresh flag is cleared before the emptiness check, so even an empty result ends
            // the pending quick-list refresh.
            host.mViewModel.isRefreshQuickServerList = false
            @Suppress("UNCHECKED_CAST")
            val serverArrayList = data as ArrayList<Nothing>
            // Only fill the list when no server has been chosen yet
            if (!serverArrayList.isEmpty() && AppProfile.currentServerInfo == null) {
                host.serverList.clear()
                host.serverList.addAll(serverArrayList)
                host.setServerVip()
            }
        } else if (classId == 1) {
            host.blockUserDialog(data as String? ?: "")
            host.disconnect()
        } else if (classId == 2) {
            host.canRefreshVipGuide = true
            // The flag is set on the calling thread before vipGuide is posted to the UI thread, so
            // vipGuide sees canRefreshVipGuide as true.
            host.runOnUiThread { host.vipGuide() }
        } else if (classId == 3) {
            val status = data as Int
            host.mDatabind.cpProgress.progress = status
            // The cancel flag is reset before stopFakeConn, so one user cancel stops the
            // connection once and later progress updates skip this step.
            if (host.mViewModel.isConnCancelByUser) {
                host.mViewModel.isConnCancelByUser = false
                host.mViewModel.stopFakeConn()
            }
        } else if (classId == 4) {
            val resultOK = data as Boolean?
            if (resultOK != null && resultOK) {
                AMConstants.isAdvFinishToNetActivityThenBack = true
                val it = Intent(host, NetSpeedActivity::class.java)
                host.startActivity(it)
                host.delayConnUI()
            }
        } else {
            // Only null matters here; an empty list still calls vipInvalidToFreeConn, and nothing
            // runs once the activity is finishing.
            val list = data as ArrayList<*>?
            if (list != null && !host.isFinishing) {
                host.vipInvalidToFreeConn()
            }
        }
    }
}
