/*
 * Fragment base for MVVM with data binding that makes the loading hooks final. dismissLoading
 * reapplies immersive bar settings, and onDestroy removes this fragment's error observers from an
 * ApiBaseViewModel before the parent teardown.
 */
package free.vpn.x.secure.master.vpn.base

import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import free.vpn.x.secure.master.vpn.vms.ApiBaseViewModel
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class APPVmDbFragment<VM : BaseViewModel?, DB : ViewDataBinding?> : BaseVmDbFragment<VM, DB>() {
    final override fun dismissLoading() {
        ImmersionBar.with(this).navigationBarEnable(false).statusBarDarkFont(true, 0.2f).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init()
    }

    final override fun showLoading(message: String) {}
    override fun onDestroy() {
        // Other view model types have no error callback, so they are skipped.
        if (mViewModel is ApiBaseViewModel) {
            (mViewModel as ApiBaseViewModel?)!!.onErrorInfoCallback.removeObservers(this)
        }
        super.onDestroy()
    }
}
