/*
 * Lists a team's devices as rows. Each item is cast to TeamMember and shown with its device name
 * and uid. The holder's own device is drawn in blue and the others in grey. The main device shows
 * a "main" label in place of the delete icon. The bottom divider follows the same last-row rule as
 * the menu adapter.
 */
package free.vpn.x.secure.master.vpn.adapters

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding

import com.km.commonuilibs.GlobalApp.getColorById
import com.km.commonuilibs.GlobalApp.getResText

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.base.BindingAdapter
import free.vpn.x.secure.master.vpn.adapters.base.RecyclerHolder
import free.vpn.x.secure.master.vpn.databinding.ItemPhoneDevBinding
import free.vpn.x.secure.master.vpn.models.users.TeamMember

class PhoneDevListAdapter<T>(
    context: Context,
    list: ArrayList<T>,
    clickResIds: ArrayList<Int>,
    var showBottomLine: Boolean = false,
    layoutRes: Int = R.layout.item_phone_dev
) : BindingAdapter<T>(context, list, layoutRes, clickResIds) {
    override fun onBind(holder: RecyclerHolder<ViewDataBinding>, item: T, position: Int) {
        super.onBind(holder, item, position)
        holder.itemView?.setBackgroundResource(R.drawable.selector_menu_item)
        val binding = holder.mBinding as ItemPhoneDevBinding
        // Items must be TeamMember; any other element type throws here.
        val user = item as TeamMember
        binding.tvMain.text = getResText(R.string.bear_team_member_main_dev)
        binding.tvDeviceName.text = user.deviceName
        // Every "*" in the string is replaced by the member's uid.
        binding.tvUserId.text = getResText(R.string.device_uid).replace("*",user.uid.toString())
        if (user.isSelfDevice()){
            binding.ivPhoneIcon.setBackgroundResource(R.drawable.vpn_icn_phone_blue_y)
            binding.tvDeviceName.setTextColor(getColorById(R.color.theme_second_color))
        }else{
            binding.ivPhoneIcon.setBackgroundResource(R.drawable.vpn_icn_phone_grey)
            binding.tvDeviceName.setTextColor(getColorById(R.color.white_80))
        }
        if (user.isMainDevice()){
            // The main device gets no delete icon, so its row offers no delete button.
            binding.ivDelDevice.visibility = View.GONE
            binding.tvMain.visibility = View.VISIBLE
        }else{
            binding.ivDelDevice.visibility = View.VISIBLE
            binding.tvMain.visibility = View.GONE
        }
        if (showBottomLine) {
            binding.vBottomLine.visibility = View.VISIBLE
            if (mList != null && mList!!.size - 1 == position) {
                binding.vBottomLine.visibility = View.GONE
            }
        } else {
            binding.vBottomLine.visibility = View.GONE
        }
    }
}
