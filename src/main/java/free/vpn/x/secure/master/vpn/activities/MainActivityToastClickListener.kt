package free.vpn.x.secure.master.vpn.activities

import android.view.View
import com.hjq.xtoast.XToast

/**
 * Toast click listener that ignores clicks.
 */
object MainActivityToastClickListener : XToast.OnClickListener<View> {
    /**
     * Left empty so that tapping this toast triggers no action.
     */
    override fun onClick(toast: XToast<*>?, view: View?) {
    }
}
