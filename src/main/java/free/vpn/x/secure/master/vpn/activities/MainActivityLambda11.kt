/*
 * Tap handler for an XToast that cancels the toast first and then calls showVipExpiredReq on
 * MainActivity.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View

import com.hjq.xtoast.XToast

class MainActivityLambda11(@JvmField val activity: MainActivity, classId: Int) :
    XToast.OnClickListener<View> {

    override fun onClick(toast: XToast<*>, view: View) {
        toast.cancel()
        activity.showVipExpiredReq()
    }
}
