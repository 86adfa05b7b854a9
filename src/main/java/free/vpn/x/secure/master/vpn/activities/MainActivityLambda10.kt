/*
 * Handles a tap on an XToast for MainActivity. classId 0 runs freeVipTime and any other value
 * requests the notification permission. Both branches then cancel the toast.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View

import androidx.core.app.ActivityCompat

import com.hjq.xtoast.XToast

class MainActivityLambda10(@JvmField val activity: MainActivity, @JvmField val classId: Int) :
    XToast.OnClickListener<View> {

    override fun onClick(toast: XToast<*>, view: View) {
        when (classId) {
            0 -> {
                activity.freeVipTime()
                toast.cancel()
            }
            else -> {
                // Request code 1009 comes back to the activity's permission result callback for
                // this request.
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 1009)
                toast.cancel()
            }
        }
    }
}
