/*
 * Menu list adapter that adds one thing to the base binding adapter: each bound row gets the menu
 * item selector as its background. The caller supplies the layout and the clickable view ids.
 */
package free.vpn.x.secure.master.vpn.adapters

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.base.BindingAdapter
import free.vpn.x.secure.master.vpn.adapters.base.RecyclerHolder

@SuppressLint("NotifyDataSetChanged")
class MainMenuAdapter<T>(context: Context, list: ArrayList<T>, @LayoutRes layoutRes: Int, clickResIds: ArrayList<Int>) : BindingAdapter<T>(context, list, layoutRes, clickResIds)  {
    override fun onBind(holder: RecyclerHolder<ViewDataBinding>, item: T, position: Int) {
        super.onBind(holder, item, position)
        holder.itemView?.setBackgroundResource(R.drawable.selector_menu_item)
    }
}
