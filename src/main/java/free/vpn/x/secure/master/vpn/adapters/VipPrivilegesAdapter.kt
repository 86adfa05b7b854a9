/*
 * Pager of VIP privilege cards padded for looping. setVipList places the last item before the list
 * and the first item after it, so [A, B, C] becomes [C, A, B, C, A] with count 5. After each
 * refresh, getItemPosition answers POSITION_NONE for the next count calls, so every page is
 * destroyed and rebuilt rather than kept.
 */
package free.vpn.x.secure.master.vpn.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.km.commonuilibs.views.BearTextView

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.VipPrivilege

/**
 *@description: vip界面的特权展示
 */
class VipPrivilegesAdapter(var context: Context) : PagerAdapter() {
    /**
     * Number of pages still to be rebuilt; set to count on each refresh and lowered by one per
     * query.
     */
    private var mChildCount = 0
    private var mList: ArrayList<VipPrivilege> = ArrayList()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)

    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItemPosition(obj: Any): Int {
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val info = mList[position]
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, container, false)
        // -1 for both sizes is MATCH_PARENT, so each page fills the pager.
        container.addView(inflate, ViewGroup.LayoutParams(-1, -1))
        // The holder only wraps the view to reach itemView. The inflated view itself is the page
        // key that isViewFromObject checks.
        val holder = VipHolder(inflate)
        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.iv_privilege_icon)
        val tvTitle = holder.itemView.findViewById<BearTextView>(R.id.tv_title)
        ivIcon.setBackgroundResource(info.iconId)
        tvTitle.text = info.title
        return inflate
    }



    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun notifyDataSetChanged() {
        mChildCount = count
        super.notifyDataSetChanged()
    }

    class VipHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view)


    fun setVipList(list: ArrayList<VipPrivilege>) {
        mList.clear()
        /**
         * Empty input leaves the list empty with count 0, and no padding is added.
         */
        if (list.isNotEmpty()) {
            mList.add(list[list.lastIndex])
            mList.addAll(list)
            mList.add(list[0])
        }
        mChildCount = count
        super.notifyDataSetChanged()
    }

}
