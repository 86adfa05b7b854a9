package free.vpn.x.secure.master.vpn.activities

import android.view.View

import com.hjq.xtoast.XToast
import com.hjq.xtoast.XToast.OnClickListener

/**
 * Shared stateless handler that dismisses whichever toast was clicked.
 */
object Tip13CloseClickListener : OnClickListener<View> {
    override fun onClick(toast: XToast<*>?, view: View?) {
        toast?.cancel()
    }

}
