/*
 * Shows the settings screen: binds SettingsViewModel to the layout, sets the bar title, closes
 * when the back icon is tapped, and observes nothing.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.Bundle
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivitySettingsBinding
import free.vpn.x.secure.master.vpn.vms.SettingsViewModel

class SettingsActivity : APPVmDbActivity<SettingsViewModel, ActivitySettingsBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.includeBar.btvPageTitle.text = getResText(R.string.nav_settings)
        mDatabind.includeBar.ivBack.setOnClickListener { finish() }
    }

    override fun createObserver() {
    }

    override fun layoutId() = R.layout.activity_settings
}
