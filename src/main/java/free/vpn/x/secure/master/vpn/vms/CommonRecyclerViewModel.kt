/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package free.vpn.x.secure.master.vpn.vms

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CommonRecyclerViewModel : BaseViewModel()
