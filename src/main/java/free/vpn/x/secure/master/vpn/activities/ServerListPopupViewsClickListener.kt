package free.vpn.x.secure.master.vpn.activities

import android.view.View
import com.km.commonuilibs.utils.bus.RxBusUtils
import free.vpn.x.secure.master.vpn.base.MyAppDialog

class ServerListPopupViewsClickListener(popup: ServerListPopup):MyAppDialog.OnViewsClickListener {
    private val popup = popup

    override fun onClick(view: View, checkedState: Int) {
        // Only checkedState 1 acts. It posts bus event 203, then runs the toast runnable 600 ms
        // later on the icon's handler.
        if(checkedState == 1){
            RxBusUtils.instance.post(203,null)
            popup.mDatabind.includeBar.ivRightIcon.postDelayed({ popup.mDatabind.includeBar.ivRightIcon.performClick() }, 600)
        }
    }
}
