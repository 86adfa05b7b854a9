package free.vpn.x.secure.master.vpn.activities

import android.view.View

import free.vpn.x.secure.master.vpn.base.MyAppDialog

class VipPremiumActivityViewsClickListener(private val activity: VipPremiumActivity) : MyAppDialog.OnViewsClickListener {
    override fun onClick(view: View, viewId: Int) {
        // View id 2 closes the whole page; id 1 (Retry) closes the dialog and fetches the products
        // again; any other id is ignored.
        if (viewId == 2) {
            activity.finish()
        } else if (viewId == 1) {
            activity.gogleServerErrorDialog?.xtoast?.cancel()
            activity.gogleServerErrorDialog = null
            activity.onConnectStart()
        }
    }

}
