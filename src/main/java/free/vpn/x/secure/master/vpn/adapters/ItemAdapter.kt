/*
 * Binds a menu row on top of the base binding adapter. Each row gets the menu selector background,
 * and the two flags decide whether the icon strip and the bottom divider are shown.
 */
package free.vpn.x.secure.master.vpn.adapters

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.base.BindingAdapter
import free.vpn.x.secure.master.vpn.adapters.base.RecyclerHolder
import free.vpn.x.secure.master.vpn.databinding.ItemMenuIconsBinding

class ItemAdapter<T>(
    context: Context,
    list: ArrayList<T>,
    clickResIds: ArrayList<Int>,
    var showIcons: Boolean = false,
    var showBottomLine: Boolean = false,
    layoutRes: Int = R.layout.item_menu_icons
) : BindingAdapter<T>(context, list, layoutRes, clickResIds) {
    override fun onBind(holder: RecyclerHolder<ViewDataBinding>, item: T, position: Int) {
        super.onBind(holder, item, position)
        holder.itemView?.setBackgroundResource(R.drawable.selector_menu_item)
        // The cast needs a layout whose binding is ItemMenuIconsBinding, which the default layout
        // provides.
        val binding = holder.mBinding as ItemMenuIconsBinding
        if (showIcons) {
            binding.llIcons.visibility = View.VISIBLE
        } else {
            binding.llIcons.visibility = View.GONE
        }
        if (showBottomLine){
            binding.vBottomLine.visibility = View.VISIBLE
            // The last row never shows the divider: with 4 items, only positions 0 to 2 get it.
            if (mList != null && mList!!.size-1 == position){
                binding.vBottomLine.visibility = View.GONE
            }
        }else{
            binding.vBottomLine.visibility = View.GONE
        }
    }
}
