/*
 * Searches the server list by keyword and shows the matches in two lists: country entries with
 * their nodes, and city or stream entries. The observer in createObserver flattens each serverList
 * result and splits it by type through loopCheckTypes into serverCountryList and serverCityList.
 * It sets isCanSearch once the list is non-empty. search filters those lists into copies held in
 * countryList and regionalList, which back the adapters; when there are matches, DiversePingSort
 * runs and then calls onSearchSorted, which applies cached pings, sorts and reveals the sections.
 * A search made before any list has arrived is kept in lastSearchKey and replayed by the observer.
 */
package free.vpn.x.secure.master.vpn.activities

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.NetworkUtils
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusMessage
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.adapters.NationListAdapter
import free.vpn.x.secure.master.vpn.adapters.RegionalListAdapter
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.base.MyAppExecutors
import free.vpn.x.secure.master.vpn.base.XToastEmitter
import free.vpn.x.secure.master.vpn.databinding.ActivitySearchBinding
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.PingCache
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import free.vpn.x.secure.master.vpn.utils.DiversePingSort
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.OnEventMessageLister
import free.vpn.x.secure.master.vpn.vms.SearchViewModel
import vip.VipStatus

class SearchActivity : APPVmDbActivity<SearchViewModel, ActivitySearchBinding>() {

	/**
	 * Set by search when its filter matched something; onSearchSorted reads these flags so a
	 * section appears only after sorting.
	 */
	var canShowCountry = false
	var canShowCityStream = false
	var nationalAdapter: NationListAdapter? = null
	var regionalAdapter: RegionalListAdapter? = null
	/**
	 * Filled by loopCheckTypes with type 1 entries; search reads these and works on copies of the
	 * matches.
	 */
	var serverCountryList = ArrayList<ServerInfo>()
	var serverCityList = ArrayList<ServerInfo>()
	/**
	 * Flattened values of the latest serverList result, cleared on every emission, including a
	 * null one.
	 */
	var apiList = ArrayList<ServerInfo>()
	/**
	 * True once the latest server list is non-empty; until then search requests the list instead
	 * of filtering.
	 */
	var isCanSearch = false
	var lastAutoSearch = false
	/**
	 * Starts as a single space, the same form search gives a blank key, so a replayed search
	 * always has a key.
	 */
	var lastSearchKey = " "

	/**
	 * Backing lists for the two adapters; search clears and refills them in place so the adapters
	 * keep the same list objects.
	 */
	val countryList = ArrayList<ServerInfo>()
	val regionalList = ArrayList<ServerInfo>()

	override fun initViews(savedInstanceState: Bundle?) {

		mDatabind.clBg?.setBackgroundColor(getResColor(R.color.colorPrimary))

		mDatabind.tvCancel.setOnClickListener { finish() }

		mDatabind.rvCountry.layoutManager = LinearLayoutManager(this@SearchActivity)
		nationalAdapter = NationListAdapter(this@SearchActivity, countryList, 4)
		mDatabind.rvCountry.adapter = nationalAdapter

		mDatabind.rvCityStream.layoutManager = LinearLayoutManager(this@SearchActivity)
		regionalAdapter = RegionalListAdapter(
			this@SearchActivity,
			regionalList,
			4,
			isShowCountryIcon = true,
			isShowServerNumTxt = true
		)
		mDatabind.rvCityStream.adapter = regionalAdapter

		// Tapping anywhere on the search bar focuses the text field and opens the keyboard.
		mDatabind.llSearch.setOnClickListener {
			mDatabind.etSearch.requestFocus()
			showIME(true, mDatabind.etSearch)
		}

	}

	fun search(key: String) {
		try {
			// The key is trimmed and a blank key becomes a single space; for example, "  de "
			// becomes "de".
			val keywords = key.trim().let { if (it.isEmpty()) " " else it }
			lastSearchKey = keywords
			// The loading toast is hidden by onSearchSorted or by the no-node branch below; on the
			// fetch path it stays until the replayed search ends.
			XToastEmitter.xToast.showLoadingToast(this@SearchActivity, true, false)
			// Until a non-empty list has arrived, this fetches the list instead of filtering. The
			// observer reruns lastSearchKey when isSearchFromVipChange or lastAutoSearch is set.
			if (!isCanSearch) {
				lastAutoSearch = true
				mViewModel.getServerList(4, false)
			} else {
				// Both sections are hidden before filtering and are shown again only in
				// onSearchSorted, after the results are sorted.
				canShowCountry = false
				canShowCityStream = false
				mDatabind.llCountryLayout.visibility = View.GONE
				mDatabind.llCityStreamLayout.visibility = View.GONE

				//进行筛选
				val countryTempList = ArrayList<ServerInfo>()
				for (data in serverCountryList)
					if (data.searchByKeyword(keywords)) {
						val mNodeServerList = data.nodeServerList
						// Each matching country is copied with a new list of copied nodes, so the
						// sorting and isLastNode changes in onSearchSorted act on these copies
						// rather than on the entries in serverCountryList.
						val newData = data.copy()

						var newNodeServerList = ArrayList<ServerInfo>()

						for (node in mNodeServerList)
							newNodeServerList.add(node.copy())
						newData.nodeServerList = newNodeServerList

						countryTempList.add(newData)
					}

				val regionalTmpList = ArrayList<ServerInfo>()
				for (data in serverCityList)
					if (data.searchByKeyword(keywords)) {
						regionalTmpList.add(data.copy())
					}

				countryList.clear()
				if (countryTempList.isNotEmpty()) {
					countryList.addAll(countryTempList)
					canShowCountry = true
				}

				regionalList.clear()
				if (regionalTmpList.isNotEmpty()) {
					regionalList.addAll(regionalTmpList)
					canShowCityStream = true
				}

				// Collects every node under the matched countries plus the matched regional
				// entries; this is the list the ping sort receives.
				var nodeList = ArrayList<ServerInfo>()

				for (countryData in countryList) {
					val mNodeServerList = countryData.nodeServerList
					if (mNodeServerList.isNotEmpty()) {
						nodeList.addAll(mNodeServerList)
					}
				}

				if (regionalList.isNotEmpty()) {
					nodeList.addAll(regionalList)
				}

				if (nodeList.isNotEmpty()) {

					val dataList = nodeList

					// The adapters are not refreshed here; the onSearchSorted callback does that
					// once the sort finishes.
					DiversePingSort(
						1,
						dataList,
						OnCommonCallback { onSearchSorted() }).sort()

				} else {
					// With no nodes to ping, the lists are refreshed and the loading toast is
					// hidden at once.
					nationalAdapter?.notifyDataSetChanged()
					regionalAdapter?.notifyDataSetChanged()
					mDatabind.nscView.scrollTo(0, 0)
					XToastEmitter.xToast.showLoadingToast(this@SearchActivity, false, true)
				}
				mDatabind.includeNetError.root.visibility = View.GONE
				// The reported count is the matched regional entries plus the nodes under matched
				// countries; for example, countries with 3 and 5 nodes plus 4 city entries report
				// 12, and no match reports 0.
				if (countryList.isEmpty() && regionalList.isEmpty()) {
					mDatabind.includeSearchEmpty.visibility = View.VISIBLE
					mViewModel.reportSearchRet(keywords, 0)
				} else {
					mDatabind.includeSearchEmpty.visibility = View.GONE
					var sum = 0
					for (data in countryTempList)
						if (!data.nodeServerList.isNullOrEmpty())
							sum += data.nodeServerList.size
					mViewModel.reportSearchRet(keywords, regionalTmpList.size + sum)
				}

			}
		} catch (n: NullPointerException) {
		}

	}

	override fun onActivityShowInScreen() {
		// The search action is handled here (true): left to default handling, it comes back as an
		// Enter key that searches and reports again. Empty input only shows the hint toast while
		// connected.
		mDatabind.etSearch.setOnEditorActionListener { v, actionId, event ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				showIME(false, mDatabind.etSearch)
				val key = mDatabind.etSearch.text.toString()
				if (key.isNotEmpty()) {
					search(key)
				} else {
					if (NetworkUtils.isConnected()) {
						val toast = XToast<XToast<*>>(this@SearchActivity)
						toast.setContentView(R.layout.layout_toast_tips)
						toast.setDuration(3000)
						toast.setOutsideTouchable(true)
						toast.setText(R.id.toast_message, GlobalApp.getResText(R.string.Input_Search_Content))
						toast.setOnClickListener(R.id.toast_message) { _, _ -> }
						toast.show()
					}
				}

			}
			actionId == EditorInfo.IME_ACTION_SEARCH
		}
		// The list is fetched 200 ms after the screen shows, posted on the text field's message
		// queue.
		mDatabind.etSearch.postDelayed({
			mViewModel.getServerList(4, false)
		}, 200)
	}

	override fun onResume() {
		super.onResume()
		// The first resume only obtains the shared CommonViewModel. Later resumes record the VIP
		// state and fetch the profile. If the VIP state has changed since then,
		// isSearchFromVipChange is set and the list is reloaded, so the observer reruns the last
		// search.
		if (mViewModel.commonViewModel == null) {
			mViewModel.commonViewModel =
				ViewModelProvider(this@SearchActivity).get(CommonViewModel::class.java)

		} else {
			mViewModel.beforeIsVip = VipStatus.isVip()
			mViewModel.commonViewModel?.getDeviceUserProfile(object : OnCommonCallback<UserProfile> {

				override fun getData(obj: UserProfile?) {
					val userProfile = obj as UserProfile?
					if (!this@SearchActivity.isFinishing)
						if (userProfile != null) {

							val nowIsVip = VipStatus.isVip()

							if (mViewModel.beforeIsVip != nowIsVip) {
								mViewModel.isSearchFromVipChange = true
								mViewModel.getServerList(4, false)
							}
						}
				}
			})
		}
	}

	/**
	 * Shows the network error view instead of the empty-search view; the next search hides it
	 * again.
	 */
	override fun onApiErrorInfo(errorInfo: ErrorInfo) {

		if (isFinishing)
			return

		mDatabind.includeNetError.root.visibility = View.VISIBLE
		mDatabind.includeSearchEmpty.visibility = View.GONE

	}

	override fun finish() {
		val cacheMap = MyAppExecutors.cacheMap
		// Shuts down and removes the executor stored under currentTimeKey and clears the whole map
		// before finishing.
		if (cacheMap.containsKey(MyAppExecutors.currentTimeKey)) {
			cacheMap[MyAppExecutors.currentTimeKey]?.shutdownNow()
			cacheMap[MyAppExecutors.currentTimeKey] = null
			cacheMap.clear()
			MyAppExecutors.executorService = null
		}
		System.gc()
		super.finish()
	}

	override fun createObserver() {
		mDatabind.setViewModel(mViewModel)
		mViewModel.serverList.observe(this, Observer { resource ->
			val dataList = resource?.values?.flatten().orEmpty()
			isCanSearch = dataList.isNotEmpty()
			apiList.clear()
			if (resource != null) {
				serverCountryList.clear()
				serverCityList.clear()
				apiList.addAll(dataList)

				loopCheckTypes(apiList)
				if (isCanSearch) {
					// lastSearchKey is replayed only when a search was waiting for the list or
					// when the VIP state changed.
					if (mViewModel.isSearchFromVipChange || lastAutoSearch) {
						lastAutoSearch = false
						search(lastSearchKey)
					}
				}
			}

		})
		// Initial load, requested before the event registration below.
		mViewModel.getServerList(4, true)

		mViewModel.registerEvents()

		mViewModel.onEventMessageLister = object : OnEventMessageLister {

			override fun onEventMessage(rxBusMessage: RxBusMessage) {
				// A type 200 message closes the search screen in both the VIP and non-VIP
				// branches.
				if (rxBusMessage!!.type == 200) {
					val msg = (rxBusMessage.message as ServerInfo)
					if (VipStatus.isVip()) {
						if (VipStatus.isVip()) {
							finish()
						}
					} else {
						finish()
					}
				}
			}
		}

		setErrInfoByObserver(true)

	}

	/**
	 * The ping sort's result (OVPNApplication$$ExternalSyntheticLambda0 case 1): the shown entries
	 * take their cached pings and are sorted, the sections with matches show and the loading toast
	 * goes.
	 */
	fun onSearchSorted() {
		if (countryList.isNotEmpty()) {
			for (serverInfo in countryList) {
				if (serverInfo.nodeServerList.isNotEmpty()) {
					for (node in serverInfo.nodeServerList) {
						node.isLastNode = false
						// Pings come from PingCache, keyed by ip; an entry with no cached ping
						// keeps its current value.
						PingCache.getPing(node.ip)?.let { node.pingCurrentValue = it.rtt }
					}
					bubbleSort(serverInfo.nodeServerList)
					// After its nodes are sorted, a country takes the VIP flag and ping of its
					// first, lowest-ping node; the countries are then sorted by that ping.
					val first = serverInfo.nodeServerList[0]
					serverInfo.isVip = first.isVip
					serverInfo.pingCurrentValue = first.pingCurrentValue
					// isLastNode marks the final row of each list; nodes and regional entries are
					// reset first, so only the last one after sorting keeps the flag.
					serverInfo.nodeServerList.last().isLastNode = true
				}
			}
			bubbleSort(countryList)
			countryList.last().isLastNode = true
		}
		if (regionalList.isNotEmpty()) {
			for (serverInfo in regionalList) {
				serverInfo.isLastNode = false
				PingCache.getPing(serverInfo.ip)?.let { serverInfo.pingCurrentValue = it.rtt }
			}
			bubbleSort(regionalList)
			regionalList.last().isLastNode = true
		}
		if (canShowCountry) {
			mDatabind.llCountryLayout.visibility = View.VISIBLE
		}
		if (canShowCityStream) {
			mDatabind.llCityStreamLayout.visibility = View.VISIBLE
		}
		nationalAdapter?.notifyDataSetChanged()
		regionalAdapter?.notifyDataSetChanged()
		mDatabind.nscView.scrollTo(0, 0)
		// Cancels the loading toast and drops it, so it is not cancelled again.
		XToastEmitter.xToast.showLoadingToast(this@SearchActivity, false, true)
	}

	/**
	 * 按 ping 值升序冒泡排序
	 */
	fun bubbleSort(list: ArrayList<ServerInfo>): ArrayList<ServerInfo> {
		// Sorts in place by repeated adjacent swaps in ascending order of pingCurrentValue and
		// returns the same list. Equal values are not swapped, so ties keep their order. For
		// example, 90, 30, 60 becomes 30, 90, 60 and then 30, 60, 90 within the first pass.
		val size = list.size
		for (i in 0 until size) {
			for (j in 0 until list.size - 1) {
				val current = if (VipStatus.isVip()) list[j].pingCurrentValue * 0.8f else list[j].pingCurrentValue.toFloat()
				val next = if (VipStatus.isVip()) list[j + 1].pingCurrentValue * 0.8f else list[j + 1].pingCurrentValue.toFloat()
				if (current > next) {
					val temp = list[j]
					list[j] = list[j + 1]
					list[j + 1] = temp
				}
			}
		}
		return list
	}

	/**
	 * 遍历api list
	 */
	fun loopCheckTypes(nodeServerList: ArrayList<ServerInfo>) {
		// Walks the entry tree recursively. Type 1 entries go to serverCountryList and their
		// children are walked too, so nested type 1 entries are added as well. Types 2 and 3 go to
		// serverCityList without descending. Any other type is only walked through for its
		// children.
		var i = 0
		while (i < nodeServerList.size) {
			val ITEM_TYPE = nodeServerList[i].type
			when (ITEM_TYPE) {
				1 -> {
					serverCountryList.add(nodeServerList[i])
					if (nodeServerList[i].nodeServerList.size > 0) {
						loopCheckTypes(nodeServerList[i].nodeServerList)
					}
				}
				2, 3 -> {
					serverCityList.add(nodeServerList[i])

				}
				else -> {
					loopCheckTypes(nodeServerList[i].nodeServerList)
				}
			}
			i++
		}
	}

	override fun layoutId() = R.layout.activity_search

}
