/*
 * Binds each list item into a data-binding row layout and, when a listener is set, wires clicks on
 * chosen child views back to it. RecyclerAdapter inflates the row, then onBind pushes the item
 * into the binding and attaches a listener for each view id.
 */
package free.vpn.x.secure.master.vpn.adapters.base

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * 适配 DataBinding
 */
open class BindingAdapter<T>(
    context: Context, mList: ArrayList<T>?, @LayoutRes layoutId: Int,
    clickResIds: ArrayList<Int>
) : RecyclerAdapter<T, ViewDataBinding>(context, mList, layoutId) {
    var onItemClickListener: ClickConsumer<T>? = null
    var mClickResIds: ArrayList<Int>? = null
    override fun onBind(holder: RecyclerHolder<ViewDataBinding>, item: T, position: Int) {
        // the item is bound to the layout's data variable with id 1
        holder?.mBinding?.setVariable(1, item)
        holder?.mBinding?.executePendingBindings()

        if (onItemClickListener == null || holder == null) return
        val itemView = holder.itemView
        // An empty id list means no child view gets click handling, even with a listener set.
        if (mClickResIds!!.isEmpty()) return
        for (res in mClickResIds!!) {
            // Ids not present in this row's layout are skipped instead of failing.
            val view = itemView.findViewById<View>(res) ?: continue

            // The lambda captures this bind's position and item, so a recycled row gets fresh
            // listeners on every bind.
            view.setOnClickListener { v: View -> onItemClickListener?.accept(v, position, item) }
        }
    }

    init {
        mClickResIds = clickResIds
    }
}
