package free.vpn.x.secure.master.vpn.activities

import android.view.View
import com.km.commonuilibs.utils.bus.RxBusUtils
import free.vpn.x.secure.master.vpn.base.MyAppDialog

class ServerListPopupViewsClickListener(popup: ServerListPopup, private val dialog: MyAppDialog):MyAppDialog.OnViewsClickListener {
    private val popup = popup

    override fun onClick(view: View, checkedState: Int) {
        // Either button closes the dialog. Only checkedState 2 (its OK button) acts: it posts bus
        // event 203 (disconnect), then taps the refresh icon again 600 ms later.
        dialog.xtoast.cancel()
        if(checkedState == 2){
            RxBusUtils.instance.post(203,null)
            popup.mDatabind.includeBar.ivRightIcon.postDelayed({ popup.mDatabind.includeBar.ivRightIcon.performClick() }, 600)
        }
    }
}
