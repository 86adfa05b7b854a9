package free.vpn.x.secure.master.vpn.activities

import android.view.View

import free.vpn.x.secure.master.vpn.base.MyAppDialog

class VipPremiumActivityViewsClickListener(private val activity: VipPremiumActivity) : MyAppDialog.OnViewsClickListener {
    override fun onClick(view: View, viewId: Int) {
        // View id 2 closes the whole page; any other id is ignored.
        if (viewId == 2) {
            activity.finish()
        }
    }

}
