package free.vpn.x.secure.master.vpn.adapters.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 通用Holder，里面持有Item的View
 */
class RecyclerHolder<B : ViewDataBinding?>(var mBinding: B) : RecyclerView.ViewHolder(mBinding!!.root)
