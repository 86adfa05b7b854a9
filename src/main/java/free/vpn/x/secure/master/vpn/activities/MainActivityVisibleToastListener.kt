/*
 * On click, cancels the toast first and then asks the host to show its VIP expiry request through
 * showVipExpiredReq.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View
import com.hjq.xtoast.XToast

class MainActivityVisibleToastListener(private val host: MainActivity, classId: Int) : XToast.OnClickListener<View> {

    override fun onClick(toast: XToast<*>, view: View?) {
        toast.cancel()
        host.showVipExpiredReq()

    }

}
