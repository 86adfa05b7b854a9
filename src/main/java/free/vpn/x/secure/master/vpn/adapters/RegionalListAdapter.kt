/*
 * Shows server or country rows and handles taps on them. onBindViewHolder resets each recycled row
 * and fills in the name, count, flag, VIP mark, favourite icon, divider and ping. It also wires
 * three taps: the row posts bus event 200 with the toggled item, the incompatible icon posts the
 * turbo notice, and the heart opens a confirm dialog. A confirmed favourite change goes to
 * mapServerCollection, which sends one request per server and, for each result, runs
 * CountryServerCallback and posts event 403 or 404. serverType decides whether a country's child
 * nodes are sent along (1 and 2) or only the country itself (3).
 */
package free.vpn.x.secure.master.vpn.adapters

import vip.VipStatus

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.GlobalApp.getResText
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusUtils
import com.km.commonuilibs.views.BearTextView

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.CollectEvent
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile

class RegionalListAdapter(
    val context: Context,
    val mList: ArrayList<ServerInfo>,
    val serverType: Int, //国家请求所有服务器的时候类型为1（RequestWiseCountryServer），其他服务器接口是2（RequestWiseServerList）//单独的国家服务器 3
    val isShowCountryIcon: Boolean,
    val isShowServerNumTxt: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Views are recycled, so each branch below sets both states of every view it touches. Leaving
     * one out would show a previous row's value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = mList[position]
        val clRootView =
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_touch_layout)
        clRootView.setBackgroundResource(R.drawable.selector_menu_item)
        val llIconView = holder.itemView.findViewById<LinearLayout>(R.id.ll_icon)
        val ivFlagIcon = holder.itemView.findViewById<ImageView>(R.id.iv_country_icon)
        val tvCountryCity = holder.itemView.findViewById<BearTextView>(R.id.tv_server_name)
        val ivServerType = holder.itemView.findViewById<ImageView>(R.id.iv_vip_icon)
        val tvServerCount = holder.itemView.findViewById<BearTextView>(R.id.tv_server_num)
        val ivSignal = holder.itemView.findViewById<ImageView>(R.id.iv_signal)
        val tvSignalValue = holder.itemView.findViewById<TextView>(R.id.tv_signal_value)
        val ivCollection = holder.itemView.findViewById<ImageView>(R.id.iv_collection)
        val ivServerConnType = holder.itemView.findViewById<ImageView>(R.id.iv_conn_statues)
        val vLine = holder.itemView.findViewById<View>(R.id.v_line)

        ivCollection.visibility = View.VISIBLE
        // Clearing the tag here is what lets the heart be tapped again on a recycled view that was
        // toggled while it showed another row.
        ivCollection.tag = null
        //国家名称
        tvCountryCity.text = info.title
        if (isShowServerNumTxt) {
            tvServerCount.visibility = View.VISIBLE
            // With no text of its own, the row shows the servers-count label, a space, then the
            // country code; countryCode "US" gives the label followed by " US".
            if (info.text.isEmpty()) {
                val serverNumTxt = getResText(R.string.bear_region_servers_count)
                tvServerCount.text = "$serverNumTxt ${info.countryCode}"
            } else {
                tvServerCount.text = info.text
            }
        } else {
            tvServerCount.visibility = View.GONE
            tvServerCount.text = null
        }
        if (isShowCountryIcon) {
            llIconView.setBackgroundResource(R.drawable.vpn_icn_blue_circle_32)
            // The flag is read from an assets path built from the country code and loaded into the
            // icon view by Glide.
            val iconPath = AppProfile.getAssetsCountryIconPath(info.countryCode)
            Glide.with(context).load(Uri.parse(iconPath)).into(ivFlagIcon)
        } else {
            llIconView.background = null
            ivFlagIcon.background = null
            ivFlagIcon.setImageBitmap(null)
        }
        //VIP?
        ivServerType.visibility = if (VipStatus.isVip()) View.VISIBLE else View.GONE
        //收藏?
        if (info.isServerCollection) {
            ivCollection.setBackgroundResource(R.drawable.vpn_server_like_selected)
        } else {
            ivCollection.setBackgroundResource(R.drawable.vpn_server_like_check)
        }
        if (info.isLastNode) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        // The value always ends in " ms", so it is never empty and calcServerSpeed always shows
        // it; a ping of 45 gives "45 ms".
        val pingValue = "${info.pingCurrentValue} ms"
        val isVip = VipStatus.isVip()
        // The text is computed at bind time and set later, when the view's queue runs the posted
        // task.
        ivSignal.post {
            calcServerSpeed(pingValue, isVip, ivSignal, tvSignalValue)
        }

        clRootView.setOnClickListener {
            // Tapping the connected server or an unreachable one only shows a toast. Any other row
            // flips isSelected and sends the same ServerInfo object on bus code 200, so receivers
            // see the new flag.
            if (info.isCurrentConnServer) {
                val resString = getResText(R.string.bear_server_list_current_conn_server_txt)
                showMsgToast(resString)
            } else if (info.isUnReachable) {
                val resString = getResText(R.string.bear_server_list_unreachable_server_txt)
                showMsgToast(resString)
            } else {
                info.isSelected = !info.isSelected
                RxBusUtils.instance.post(
                    200,
                    info
                )
            }
        }
        // The listener and clickability are cleared first so a recycled view does not keep a
        // previous row's tap action; only the incompatible state sets one again.
        ivServerConnType.setOnClickListener(null)
        ivServerConnType.isClickable = false
        if (info.isCurrentConnServer) {
            ivServerConnType.setBackgroundResource(R.drawable.vpn_icn_connected)
        } else if (info.isLastConnFailServer) {
            ivServerConnType.setBackgroundResource(R.drawable.vpn_icn_incompatible)
            ivServerConnType.setOnClickListener {
                // Tapping the incompatible icon posts true under KeyCode.TURBO_I_KNOW.
                RxBusUtils.instance.post(KeyCode.TURBO_I_KNOW, true)
            }
        } else {
            ivServerConnType.background = null
        }
        ivCollection.setOnClickListener {
            // The tag marks an icon that has already been toggled. Any later tap on that view only
            // shows the not-supported toast, until the dialog is cancelled or the view is bound again.
            if (it.tag != null) {
                showMsgToast(getResText(R.string.server_collection_not_supported_text))
                return@setOnClickListener
            }
            // The tag is set before the dialog opens, so a second tap during the dialog only shows
            // the toast. The dialog's Cancel clears the tag, while OK leaves it set.
            it.tag = position.toString()
            if (info.isServerCollection) {
                // The icon flips at once, but info.isServerCollection and the requests change only
                // when the dialog is confirmed.
                ivCollection.setBackgroundResource(R.drawable.vpn_server_like_check)
                val nodeServerList: ArrayList<ServerInfo> = ArrayList()
                // The first entry is a reduced copy holding only group, id, country code and
                // title. For types 1 and 2 every child node follows, so a country with 3 nodes
                // gives 4 entries and the tip counts 4.
                val categoryNode = ServerInfo().apply {
                    group = info.group
                    id = info.id
                    countryCode = info.countryCode
                    title = info.title
                }

                nodeServerList.add(categoryNode)
                if (serverType == 1 || serverType == 2) {//收藏多个节点
                    info.nodeServerList.forEach {
                        nodeServerList.add(it)
                    }
                }

                // The count includes the country copy, so type 3 always reports 1.
                val msgStr = getCollectionTipsTxt(context, nodeServerList.size, isCollection = false)
                getConfirmDialog(context, msgStr, object : OnCommonCallback<Boolean> {
                    override fun getData(o: Boolean?) {
                        val isOk = o as Boolean
                        if (isOk) {
                            // OK clears isCollected and passes the whole list, country copy first,
                            // to mapServerCollection.
                            info.isCollected = 0
                            mapServerCollection(nodeServerList, false)
                        } else {
                            // Cancel restores the selected heart and clears the tag so the icon
                            // can be tapped again.
                            ivCollection.setBackgroundResource(R.drawable.vpn_server_like_selected)
                            ivCollection.tag = null
                        }
                    }
                }, false)?.apply {
                    // Back or an outside tap cannot dismiss this removal dialog, so only OK or
                    // Cancel closes it.
                    setCancelable(false)
                    show()
                }
            } else {
                ivCollection.setBackgroundResource(R.drawable.vpn_server_like_selected)
                val nodeServerList: ArrayList<ServerInfo> = ArrayList()
                // Same list as for removal: the reduced country copy, plus every child node for
                // types 1 and 2.
                nodeServerList.add(
                    ServerInfo().apply {
                        group = info.group
                        id = info.id
                        countryCode = info.countryCode
                        title = info.title
                    }
                )
                if (serverType == 1 || serverType == 2) {//收藏多个节点
                    info.nodeServerList.forEach {
                        nodeServerList.add(it)
                    }
                }
                val msgStr =
                    getCollectionTipsTxt(context, nodeServerList.size, isCollection = true)
                getConfirmDialog(context, msgStr, object : OnCommonCallback<Boolean> {
                    override fun getData(o: Boolean?) {
                        val isOk = o as Boolean
                        if (isOk) {
                            // OK sets isCollected to 1 and sends collect requests for every entry.
                            info.isCollected = 1
                            mapServerCollection(nodeServerList, true)
                        } else {
                            ivCollection.setBackgroundResource(R.drawable.vpn_server_like_check)
                            ivCollection.tag = null
                        }
                    }
                }, false)?.apply {
                    show()
                }

            }

        }
    }

    // Centered short toast; failures while showing it are ignored
    private fun showMsgToast(msg: String?) {
        try {
            // The toast is built from the application context, so it does not depend on the row's
            // activity; the text is set after the gravity.
            val toast = Toast.makeText(GlobalApp.getApp(), null, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.setText(msg)
            toast.show()
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses item_server_details. Passing the parent with attach set to false gives
        // the layout its parent's params without adding it.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_server_details, parent, false)

        return RegionalViewHolder(view)
    }

    // The ping text of a row, as NationListAdapter shows it: hidden when there is none.
    private fun calcServerSpeed(pingValue: String, isVip: Boolean, ivPing: ImageView, tvPing: TextView) {
        // Only the text view changes: empty input hides it, and anything else is shown as given.
        tvPing.visibility = if (pingValue.isEmpty()) View.GONE else View.VISIBLE
        tvPing.text = pingValue
    }

    // Text of the favourite confirm dialog: "#" is the number of servers concerned.
    private fun getCollectionTipsTxt(context: Context, count: Int, isCollection: Boolean): String =
        context.getString(if (isCollection) R.string.server_collection_add_tip else R.string.server_collection_remove_tip)
            .replace("#", count.toString())

    // OK answers true, Cancel false; a single-button dialog has OK only.
    private fun getConfirmDialog(context: Context, msg: String, callback: OnCommonCallback<Boolean>, singleButton: Boolean): AlertDialog? {
        // When singleButton is true, only the positive button exists. The callback runs only from
        // button clicks, so dismissing the dialog another way calls neither branch.
        val builder = AlertDialog.Builder(context).setMessage(msg)
            .setPositiveButton(R.string.ok) { _, _ -> callback.getData(true) }
        if (!singleButton) builder.setNegativeButton(R.string.cancel) { _, _ -> callback.getData(false) }
        return builder.create()
    }

    // Sends Server.collect / Server.unCollect for each server; once one is done, CountryServerCallback
    // updates the favourites page's row (through the row's own server, which holds its listener)
    // and the collect event (403 / 404) reaches the server lists.
    private fun mapServerCollection(servers: ArrayList<ServerInfo>, isCollect: Boolean) {
        // Without a commonViewModel on the application, nothing is sent and no callback runs.
        val commonViewModel = (context.applicationContext as OVPNApplication).commonViewModel ?: return
        servers.forEach {
            commonViewModel.setCollect(it.id, it.type, isCollect) { done ->
                CountryServerCallback(this, it.isCurrentConnServer, mList.firstOrNull { row -> row.id == it.id } ?: it).getData(done)
                // The event carries the server id, 1 or 0, and this list's serverType, and it is
                // posted only when the request succeeded.
                if (done) RxBusUtils.instance.post(if (isCollect) 403 else 404, CollectEvent(it.id, if (isCollect) 1 else 0, serverType))
            }
        }
    }

    class RegionalViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view)

}
