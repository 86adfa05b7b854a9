/*
 * Shows the favourite servers list in its own inflated view. The list loads through
 * CommonViewModel on construction and again on each try-again tap. loadOnLine fills favoriteList
 * and creates the adapter on the first result; later results go through refreshUI, which sets
 * flags and reorders the same list in place before it notifies the adapter. showErrorUI swaps the
 * list for the network-error view or the no-data view. One second after each refreshUI,
 * pingCallback is called with true.
 */
package free.vpn.x.secure.master.vpn.fragments.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.NationListAdapter
import free.vpn.x.secure.master.vpn.databinding.ServerFavoriteViewBinding
import free.vpn.x.secure.master.vpn.models.DefaultServer
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.vms.CommonViewModel

class FavoriteListView(val mActivity: AppCompatActivity) {

  companion object {
    var favoriteView: FavoriteListView? = null
  }

  private val commonViewModel = CommonViewModel()
  private val favoriteList = arrayListOf<ServerInfo>()
  /**
   * Inflated against the activity's decor view but not attached to it, so mDatabind.root has to be
   * added to a container elsewhere.
   */
  val mDatabind: ServerFavoriteViewBinding =
    DataBindingUtil.inflate<ServerFavoriteViewBinding>(LayoutInflater.from(GlobalApp.getApp()), R.layout.server_favorite_view, mActivity.window.decorView as ViewGroup, false)
  private var favoriteAdapter: NationListAdapter? = null
  var pingCallback: OnCommonCallback<Boolean>? = null
  /**
   * Set to true only when the adapter is first created and never reset here.
   */
  var isServerListLoaded = false

  init {
    // Try again reruns the same load, so a later success replaces the error view.
    mDatabind.includeNetError.tvTryAgain.setOnClickListener { loadOnLine() }
    mDatabind.rvCommon.layoutManager = LinearLayoutManager(mActivity)
    loadOnLine()
  }

  fun loadOnLine() {
    commonViewModel.getServerList(3, OnCommonCallback { isNetError ->
          showErrorUI(isNetError)
        }, OnCommonCallback { list ->
          // A failed load (null) is shown by the first callback.
          val loaded = list?.responseData ?: return@OnCommonCallback
          favoriteList.clear()
          favoriteList.addAll(loaded)
          // The list replaces an error or empty view shown before; no favourites shows the empty view.
          mDatabind.rvCommon.visibility = View.VISIBLE
          mDatabind.includeNetError.root.visibility = View.GONE
          mDatabind.includeNoData.visibility = View.GONE
          // An empty result still creates or refreshes the adapter below, but the list stays
          // hidden behind the no-data view.
          if (favoriteList.isEmpty()) showErrorUI(false)
          // The first result is shown in the order received; flags and sorting are applied only by
          // refreshUI, on later loads or external calls.
          if (favoriteAdapter == null) {
            favoriteAdapter = NationListAdapter(mActivity, favoriteList, 3)
            mDatabind.rvCommon.adapter = favoriteAdapter
            isServerListLoaded = true
          } else {
            refreshUI()
          }
        })
  }

  /**
   * Chooses one of three passes. If connected, it marks the connected node; otherwise a stored
   * failed-node id marks that node; otherwise default servers go first. The connected and failed
   * passes reset all flags first, then sort the whole list by pingCurrentValue in ascending order,
   * so pings 80, 20, 50 become 20, 50, 80.
   */
  fun refreshUI() {
    if (AppProfile.isVPNConnected()) {
      favoriteList.apply {
        val serverInfo = AppProfile.currentServerInfo
        // When connected but there is no current server info, nothing is changed or sorted, though
        // the adapter is still notified.
        if (serverInfo != null) {
          forEach {
            it.isCurrentConnServer = false
            it.isDefaultServer = false
            it.isLastConnFailServer = false
            it.isShowDetails = false
            if (it.nodeServerList.isNotEmpty()) {
              it.nodeServerList.forEach { nodeBean ->
                nodeBean.isLastConnFailServer = false
                nodeBean.isDefaultServer = false
                // A server group is marked and expanded when any of its nodes has the connected
                // id.
                if (serverInfo.id == nodeBean.id) {
                  nodeBean.isCurrentConnServer = true
                  it.isCurrentConnServer = true
                  it.isShowDetails = true
                } else {
                  nodeBean.isCurrentConnServer = false
                }
              }
            }
          }
          // A bubble sort that swaps neighbours in place; the strict comparison keeps servers with
          // equal ping in their order.
          for (i in 0 until size) {
            for (j in 0 until size - 1) {
              if (get(j).pingCurrentValue > get(j + 1).pingCurrentValue) {
                val temp = get(j)
                set(j, get(j + 1))
                set(j + 1, temp)
              }
            }
          }
        }
      }
    } else {
      var contentId = KMRoomUtils.appRoomCache.getKV("connect_server_fail")
      if (contentId != null && contentId.isNotEmpty()) { // 设置上次连接失败的节点
        // The id is stored as text; a value that is not a number makes toInt throw.
        val id = contentId.toInt()
        favoriteList.apply {
          forEach {
            it.isCurrentConnServer = false
            it.isDefaultServer = false
            it.isLastConnFailServer = false
            it.isShowDetails = false
            if (it.nodeServerList.isNotEmpty()) {
              it.nodeServerList.forEach { nodeBean ->
                nodeBean.isCurrentConnServer = false
                nodeBean.isDefaultServer = false
                if (id == nodeBean.id) {
                  nodeBean.isLastConnFailServer = true
                  it.isShowDetails = true // 显示子节点列表，该节点连接失败了
                  it.isLastConnFailServer = true
                } else {
                  nodeBean.isLastConnFailServer = false
                }
              }
            }
          }
          for (i in 0 until size) {
            for (j in 0 until size - 1) {
              if (get(j).pingCurrentValue > get(j + 1).pingCurrentValue) {
                val temp = get(j)
                set(j, get(j + 1))
                set(j + 1, temp)
              }
            }
          }
        }
      } else {
        // When neither connected nor holding a failed node, only isDefaultServer and isLastNode
        // are recomputed, and the other flags keep their values.
        favoriteList.apply {
          // 设置默认节点
          var serverInfo: ServerInfo? = null
          val temList = arrayListOf<ServerInfo>()
          forEach {
            it.isDefaultServer = DefaultServer.isServerDefault(it)
            it.isLastNode = false
            if (it.isDefaultServer) {
              // If there are several defaults, only the last one found is put back at the front,
              // and the earlier ones are not re-added.
              serverInfo = it
            } else {
              temList.add(it)
            }
          }
          clear()
          if (serverInfo != null) { // 设置默认节点，放置于首位
            add(serverInfo!!)
          }
          for (i in 0 until temList.size) {
            for (j in 0 until temList.size - 1) {
              if (temList[j].pingCurrentValue > temList[j + 1].pingCurrentValue) {
                val temp = temList[j]
                temList[j] = temList[j + 1]
                temList[j + 1] = temp
              }
            }
          }
          // Marks the slowest non-default server as the last node; a default server on its own
          // gets no mark.
          if (temList.isNotEmpty()){
            temList.last().isLastNode = true
          }
          addAll(temList)
        }
      }
    }
    favoriteAdapter?.notifyDataSetChanged()
    // Fires one second after every refresh, even if nothing changed, and uses whichever
    // pingCallback is set when the delay ends.
    GlobalHandler.Holder.globalHandler.uiHandler.postDelayed({
      pingCallback?.getData(true)
    }, 1000)
  }

  /**
   * Only hides the list; loadOnLine makes it visible again on the next successful load.
   */
  fun showErrorUI(isNetError: Boolean) {
    mDatabind.rvCommon.visibility = View.GONE
    if (isNetError) {
      mDatabind.includeNetError.root.visibility = View.VISIBLE
      mDatabind.includeNoData.visibility = View.GONE
    } else {
      mDatabind.includeNetError.root.visibility = View.GONE
      mDatabind.includeNoData.visibility = View.VISIBLE
    }
  }

}
