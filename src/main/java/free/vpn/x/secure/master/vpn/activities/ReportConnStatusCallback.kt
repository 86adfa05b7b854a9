/*
 * Uploads a connection-status log. If a disconnect asked for it, the report timer is cancelled
 * first. The log's first 12 characters are dropped, and the rest is sent with ref.element, the
 * cache file name and vpnUse. BooleanResultCallback ignores the result.
 */
package free.vpn.x.secure.master.vpn.activities

import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.utils.ConnReportFileManager
import kotlin.jvm.internal.Ref

class ReportConnStatusCallback<T>(
    private val activity: MainActivity,
    private val ref: Ref.IntRef,
    private val vpnUse: Int
) : OnCommonCallback<T> {
    override fun getData(o: T?) {
        val log = o as String?
        if (activity.mViewModel.isDisconnectToCancelReportFile) {
            activity.mViewModel.isDisconnectToCancelReportFile = false
            activity.cancelReportTimer()
        }
        // skip the 12-character tag prefix
        val content = log!!.substring(12)
        // A log of exactly 12 characters leaves empty content, so nothing is sent.
        if (content.isNotEmpty() && activity.mViewModel.commonViewModel != null) {
            activity.mViewModel.commonViewModel!!.reportConnStatusWithFile(
                ref.element,
                ConnReportFileManager.getInstance().cacheFile.name,
                content,
                vpnUse,
                BooleanResultCallback
            )
        }
    }
}
