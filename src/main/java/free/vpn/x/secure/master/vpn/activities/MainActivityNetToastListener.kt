/*
 * On a click anywhere in the toast, calls host.freeVipTime() first and then cancels that toast.
 */
package free.vpn.x.secure.master.vpn.activities

import android.view.View
import com.hjq.xtoast.XToast

class MainActivityNetToastListener(private val host: MainActivity, classId: Int) : XToast.OnClickListener<View> {

    override fun onClick(toast: XToast<*>, view: View?) {
        host.freeVipTime()
        toast.cancel()
    }

}
