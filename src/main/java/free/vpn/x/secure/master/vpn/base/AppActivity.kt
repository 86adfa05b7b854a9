/*
 * Base activity that applies the immersive status bar and sets the content view through data
 * binding.
 */
package free.vpn.x.secure.master.vpn.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.km.commonuilibs.base.BaseGeneralActivity
import com.km.commonuilibs.utils.ImmersionBarUtils

/**
 * Activity基类
 */
abstract class AppActivity<T : ViewDataBinding> : BaseGeneralActivity() {

    lateinit var binding: T
    override fun initViews() {
        //沉浸式状态栏
        ImmersionBarUtils.autoInit(this, false) { _, _ -> }
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // With a lifecycle owner set, LiveData used in the layout updates the views.
        binding.lifecycleOwner = this
    }
}
