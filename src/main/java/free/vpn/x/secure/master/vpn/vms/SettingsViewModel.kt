/*
 * Carries only the PageSettings model for the settings screen.
 */
package free.vpn.x.secure.master.vpn.vms

import free.vpn.x.secure.master.vpn.models.pages.PageSettings

class SettingsViewModel : ApiBaseViewModel() {

    @JvmField val pageSettings: PageSettings = PageSettings()
}
