/*
 * Binds one row per country-level ServerInfo into a RecyclerView. Each row shows a flag, title,
 * server count, ping, favorite heart and connection status, plus an expandable nested list of that
 * country's child servers drawn by RegionalListAdapter. All per-row behavior is wired in
 * onBindViewHolder, where click handlers capture the bound item and its position, and the expand
 * state is kept on the ServerInfo itself. Favorite toggles go through the application's
 * commonViewModel and report progress and results as RxBusUtils events. When serverType is 3, rows
 * can remove themselves from mList.
 */
package free.vpn.x.secure.master.vpn.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusUtils
import com.km.commonuilibs.views.BearTextView
import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.CollectEvent
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.ServerLog
import free.vpn.x.secure.master.vpn.models.inf.OnServerInfoItemListener
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo

/**
 * Holds the caller's list by reference, so rows removed through mList also disappear from the list
 * the caller passed in.
 */
class NationListAdapter(
    c: Context,
    list: ArrayList<ServerInfo>,
    serverType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mList: ArrayList<ServerInfo>
    val context: Context
    /**
     * Compared against 3 to turn on favorites-list behavior, and forwarded to RegionalListAdapter
     * and to every CollectEvent posted.
     */
    val serverType: Int
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * NativeViewHolder caches nothing, so every view is looked up again on each bind. Every
     * listener is replaced on each bind, so a recycled row never keeps handlers for the item it
     * showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info: ServerInfo = mList[position]
        val touch_layout: ConstraintLayout =
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_touch_layout)
        touch_layout.setBackgroundResource(R.drawable.shape_server_row_bg)
        val iv_status_icon: LinearLayout = holder.itemView.findViewById<LinearLayout>(R.id.ll_icon)
        val iv_country_icon: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_country_icon)
        val v_conn_point: View = holder.itemView.findViewById<View>(R.id.v_conn_point)
        val ll_status_bg: LinearLayout = holder.itemView.findViewById<LinearLayout>(R.id.ll_status_bg)
        val btv_default: BearTextView = holder.itemView.findViewById<BearTextView>(R.id.btv_default)
        val tv_server_name: BearTextView =
            holder.itemView.findViewById<BearTextView>(R.id.tv_server_name)
        val iv_vip_icon: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_vip_icon)
        val tv_server_num: BearTextView = holder.itemView.findViewById<BearTextView>(R.id.tv_server_num)
        val iv_signal: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_signal)
        val tv_signal_value: TextView = holder.itemView.findViewById<TextView>(R.id.tv_signal_value)
        val iv_collection: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_collection)
        val iv_conn_toggle: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_conn_toggle)
        val v_line: View = holder.itemView.findViewById<View>(R.id.v_line)
        val ll_server_details: LinearLayout = holder.itemView.findViewById<LinearLayout>(R.id.ll_server_details)
        val rv_server_details: RecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rv_server_details)
        // Forced visible on every bind because a recycled view may arrive with any visibility left
        // over from an earlier item.
        iv_status_icon.visibility = View.VISIBLE
        iv_country_icon.visibility = View.VISIBLE
        iv_collection.visibility = View.VISIBLE
        iv_conn_toggle.visibility = View.VISIBLE
        tv_server_name.text = info.title
        // Arabic locales align the title to the end edge; all others align it to the start edge,
        // both vertically centered.
        if (LocalUtil.isArLang(context)) {
            tv_server_name.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            tv_server_name.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        // An explicit info.text wins. Otherwise the child count replaces "#" in the
        // location_number string, so four children put "4" where the "#" was. A null or empty
        // child list hides the field and clears its text.
        if (info.text.isEmpty()) {
            if (info.nodeServerList == null || info.nodeServerList
                    ?.isEmpty() == true
            ) {
                tv_server_num.visibility = View.GONE
                tv_server_num.text = null
            } else {
                tv_server_num.visibility = View.VISIBLE
                val replace = GlobalApp.getResText(R.string.location_number)
                tv_server_num.text = replace.replace("#", "" + info.nodeServerList.size, false)
            }
        } else {
            tv_server_num.visibility = View.VISIBLE
            tv_server_num.text = info.text
        }
        iv_status_icon.setBackgroundResource(R.drawable.shape_country_icon_bg)
        // The flag image is loaded by Glide from an asset path built from the country code.
        Glide.with(context).load(Uri.parse(AppProfile.getAssetsCountryIconPath(info.countryCode)))
            .into(iv_country_icon)
        iv_collection.setBackgroundResource(if (info.isServerCollection) R.mipmap.ic_favorite_on else R.mipmap.ic_favorite_off)
        v_line.visibility = if (info.isLastNode) View.GONE else View.VISIBLE
        // The stored expand flag is applied before the listener is attached. The click flips the
        // flag on the model, not the view, so a row rebound after scrolling reopens in the same
        // state.
        showDetailsUI(ll_server_details, iv_conn_toggle, v_line, info.isShowDetails, info)
        iv_conn_toggle.setOnClickListener(View.OnClickListener {
            info.isShowDetails = !info.isShowDetails
            showDetailsUI(ll_server_details, iv_conn_toggle, v_line, info.isShowDetails, info)
        })
        // pingCurrentValue is a Float, so the text reads like "45.0 ms". The update is posted to
        // iv_signal's queue and runs after this bind returns.
        val pingText = info.pingCurrentValue.toString() + " ms"
        iv_signal.post {
            if (pingText.isEmpty()) {
                tv_signal_value.visibility = View.GONE
            } else {
                tv_signal_value.visibility = View.VISIBLE
                tv_signal_value.text = pingText
            }
        }
        // favorites list: child rows can update or remove this country row
        if (serverType == 3) {
            // Each child gets a listener that captures this row's info and the position it was
            // bound at. Those captured values go stale until the row is rebound.
            for (serverInfo in info.nodeServerList) {
                serverInfo.serverItemListener = object : OnServerInfoItemListener {
                    // Scans the children for a matching id and keeps the position field of the
                    // last match. It removes the child at that index and rebinds the row. If no
                    // child matches, nothing changes.
                    override fun updateCountry(id: Int) {
                        var index = -1
                        if (!info.nodeServerList.isEmpty()) {
                            for (cti in info.nodeServerList) {
                                if (cti.id == id) {
                                    index = cti.position
                                }
                            }
                            if (index >= 0) {
                                info.nodeServerList.removeAt(index)
                                notifyItemChanged(position)
                            }
                        }
                    }

                    override fun getCountryServer(position: Int): ServerInfo? {
                        return info
                    }

                    // If the country is no longer favorited, its row is removed. count is taken
                    // before removal: with 5 rows and position 1, count is 3. Those 3 later rows
                    // are rebound so their captured positions shift down. When the removed row was
                    // last, count is 0 and event 502 is posted instead. A country that is still
                    // favorited is only rebound.
                    override fun removeCountry() {
                        if (!info.isServerCollection) {
                            AMConstants.hasFavoriteDeleted = true
                            val count = itemCount - position - 1
                            if (!mList.isEmpty() && position < mList.size) {
                                mList.removeAt(position)
                            }
                            notifyItemRemoved(position)
                            if (count <= 0) {
                                RxBusUtils.instance.post(502, "")
                            } else {
                                notifyItemRangeChanged(position, count)
                            }
                        } else {
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        } else {
            // Outside the favorites list, listeners are cleared so children never call back into a
            // country row here.
            for (s in info.nodeServerList) {
                s.serverItemListener = null
            }
        }
        // A fresh nested adapter is built on every bind from the same child list this row's
        // listeners modify.
        rv_server_details.layoutManager = (LinearLayoutManager(context))
        rv_server_details.setAdapter(
            RegionalListAdapter(
                context,
                info.nodeServerList,
                serverType,
                false,
                false
            )
        )
        iv_collection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The model records the position it was tapped at, before any request is made.
                info.position = position
                // Non-VIP users are sent to VipPremiumActivity instead. FLAG_ACTIVITY_NEW_TASK is
                // set because the context passed in need not be an Activity.
                val isLoginAndVip: Boolean = UserInfo.isVipUser()
                if (isLoginAndVip) {
                    // The target state is the opposite of the current favorite state.
                    val isCollected = !info.isServerCollection
                    // Runs after the icon update with the same success flag. Only in the favorites
                    // list, after a successful un-favorite, it checks the children. If none is
                    // still favorited, it removes the row using the same count arithmetic as
                    // removeCountry. An empty child list skips removal.
                    val innerCallback: OnCommonCallback<Boolean>? = OnCommonCallback<Boolean> { isSuccess ->
                        if (serverType == 3) {
                            if (isSuccess && !isCollected && !info.nodeServerList
                                    .isEmpty()
                            ) {
                                var hasCollect = false
                                for (collected in info.nodeServerList) {
                                    if (collected.isServerCollection) {
                                        hasCollect = true
                                    }
                                }
                                if (!hasCollect) {
                                    AMConstants.hasFavoriteDeleted = true
                                    val count = itemCount - position - 1
                                    if (mList.isNotEmpty() && position < mList.size) {
                                        mList.removeAt(position)
                                    }
                                    notifyItemRemoved(position)
                                    if (count <= 0) {
                                        RxBusUtils.instance.post(502, "")
                                    } else {
                                        notifyItemRangeChanged(position, count)
                                    }
                                }
                            }
                        }
                    }
                    val mainViewModel =
                        (context.applicationContext as OVPNApplication).commonViewModel
                    // With no commonViewModel, the tap does nothing and no events are posted.
                    if (mainViewModel != null) {
                        // Event 500 is posted before the request. Event 501 is posted as soon as
                        // the reply arrives, before any model change.
                        RxBusUtils.instance.post(500, "")
                        mainViewModel.setCollect(
                            info.id,
                            info.type,
                            isCollected,
                            OnCommonCallback<Boolean> { data ->
                                RxBusUtils.instance.post(501, "")
                                // On a successful favorite, event 403 is posted with a 1 in the
                                // CollectEvent and isCollected becomes 1; on failure it is set
                                // back to 0. Un-favoriting mirrors this with event 404, a 0 in the
                                // event, and the opposite values.
                                if (isCollected) {
                                    if (data) {
                                        RxBusUtils.instance
                                            .post(403, CollectEvent(
                                                info.id,
                                                1,
                                                serverType
                                            )
                                            )
                                        info.isCollected = 1
                                    } else {
                                        info.isCollected = 0
                                    }
                                } else {
                                    if (data) {
                                        RxBusUtils.instance
                                            .post(404, CollectEvent(
                                                info.id,
                                                0,
                                                serverType
                                            )
                                            )
                                        info.isCollected = 0
                                    } else {
                                        info.isCollected = 1
                                    }
                                }
                                // The heart is redrawn from isServerCollection after isCollected
                                // has been set from the reply.
                                iv_collection.setBackgroundResource(if (info.isServerCollection) R.mipmap.ic_favorite_on else R.mipmap.ic_favorite_off)
                                innerCallback?.getData(data)
                            })
                    }
                } else {
                    val toVipIntent = Intent(context, VipPremiumActivity::class.java)
                    toVipIntent.putExtra("from", 0)
                    toVipIntent.putExtra("vip_premium_mini", false)
                    toVipIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(toVipIntent)
                }
            }
        })
        // Tapping the row acts only on the country's first child; an empty child list ignores the
        // tap. A connected or unreachable child only shows a toast. Otherwise its selected flag is
        // toggled and the child is posted as event 200.
        touch_layout.setOnClickListener(View.OnClickListener {
            if (!info.nodeServerList.isEmpty()) {
                val childInfo: ServerInfo = info.nodeServerList.get(0)
                if (childInfo.isCurrentConnServer) {
                    val res = GlobalApp.getResText(R.string.tip_server_already_connected)
                    // The toast is created with null text and given its message afterward. Any
                    // exception is swallowed so a toast failure cannot break the click.
                    try {
                        val toast: Toast =
                            Toast.makeText(GlobalApp.getApp(), null as CharSequence?, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.setText(res)
                        toast.show()
                    } catch (e: Exception) {
                    }
                } else {
                    // Unreachability is checked only after the already-connected case, so a
                    // connected child never shows the unreachable message.
                    if (childInfo.isUnReachable) {
                        val res = GlobalApp.getResText(R.string.tip_server_unreachable)
                        try {
                            val toast: Toast =
                                Toast.makeText(GlobalApp.getApp(), null as CharSequence?, Toast.LENGTH_SHORT)
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.setText(res)
                            toast.show()
                        } catch (e: Exception) {
                        }
                    } else {
                        childInfo.isSelected = !childInfo.isSelected
                        RxBusUtils.instance.post(200, childInfo)
                    }
                }
            }
        })
        // All status marks are hidden first, then each flag re-applies its own. Because the checks
        // run in this order, a default server's background overrides the connected one. A failed
        // last connection also overrides the connected point drawable.
        v_conn_point.visibility = View.GONE
        ll_status_bg.visibility = View.GONE
        btv_default.visibility = View.GONE
        if (info.isCurrentConnServer) {
            v_conn_point.visibility = View.VISIBLE
            v_conn_point.setBackgroundResource(R.drawable.shape_point_connected)
            ll_status_bg.visibility = View.VISIBLE
            ll_status_bg.setBackgroundResource(R.drawable.shape_status_connected_bg)
        }
        if (info.isDefaultServer) {
            btv_default.visibility = View.VISIBLE
            ll_status_bg.visibility = View.VISIBLE
            ll_status_bg.setBackgroundResource(R.drawable.shape_status_default_bg)
        }
        if (info.isLastConnFailServer) {
            v_conn_point.visibility = View.VISIBLE
            v_conn_point.setBackgroundResource(R.drawable.shape_point_failed)
        }
        // Other ping values log nothing. Any exception from building or writing the log is ignored
        // so binding still completes.
        try {
            val data: String = info.logCountryInfo()
            val ping: Float = info.pingCurrentValue
            // 1000 marks a failed system ping, 101010 a failed CPing
            if (ping == 1000.0f) {
                ServerLog.addLog("----> 通过系统Ping方式Ping不通/超时 ： $data")
            } else if (ping == 101010.0f) {
                ServerLog.addLog("----> 通过CPing方式Ping不通/超时 ： $data")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The parent supplies layout params, but attachToRoot is false because RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_nation_server, parent, false)
        return NativeViewHolder(itemView)
    }

    /**
     * A bare holder with no view fields, which is why onBindViewHolder looks up every view again.
     */
    class NativeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shows or hides the detail panel and switches the toggle icon between collapse and expand. In
     * both branches the separator depends only on isLastNode, hidden for the last node.
     */
    fun showDetailsUI(
        ll_server_details: LinearLayout,
        iv_conn_toggle: ImageView,
        v_line: View,
        isShowDetails: Boolean,
        info: ServerInfo
    ) {
        if (isShowDetails) {
            ll_server_details.visibility = View.VISIBLE
            iv_conn_toggle.setBackgroundResource(R.mipmap.ic_toggle_collapse)
            v_line.visibility = if (!info.isLastNode) View.VISIBLE else View.GONE
        } else {
            ll_server_details.visibility = View.GONE
            iv_conn_toggle.setBackgroundResource(R.mipmap.ic_toggle_expand)
            v_line.visibility = if (!info.isLastNode) View.VISIBLE else View.GONE
        }
    }

    /**
     * Assigns the three val properties declared without initializers. Kotlin runs this block after
     * those declarations, so each is set exactly once at construction.
     */
    init {
        this.context = c
        this.mList = list
        this.serverType = serverType
    }
}
