/*
 * Builds a full-screen popup window that lists servers on three pages of a ViewPager, with a
 * segmented tab strip kept in step with the pager. The constructor inflates the layout and fetches
 * the activity-scoped ServerListViewModel. It then creates the PopupWindow before wiring the
 * views, tabs, pages and bus-event handling. The view model carries the shared state: tab models,
 * current tab id, drag-start index, page views and the current server type. onCheckedChanged,
 * onPageSelected and onPageScrolled all read and write that state. show() rebuilds everything if
 * the stored language record differs from the current language, then displays the popup. hide()
 * plays an out animation and posts follow-up runnables.
 */
package free.vpn.x.secure.master.vpn.activities

import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.km.commonuilibs.Constants
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.BGUtil
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.ViewUtil
import com.km.commonuilibs.utils.bus.RxBusMessage
import com.km.commonuilibs.views.BearTextView
import com.km.commonuilibs.views.SegmentedTitleLayout
import com.km.commonuilibs.views.SegmentedTitleLayoutTouchListener
import com.km.commonuilibs.views.TitleLayoutModel
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.databinding.PopupServerListBinding
import free.vpn.x.secure.master.vpn.fragments.views.FavoriteListView
import free.vpn.x.secure.master.vpn.fragments.views.GlobalListView
import free.vpn.x.secure.master.vpn.fragments.views.StreamListView
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.CollectEvent
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.vms.CommonViewModel
import free.vpn.x.secure.master.vpn.vms.OnEventMessageLister
import free.vpn.x.secure.master.vpn.vms.ServerListViewModel
import java.util.ArrayList
import kotlin.math.abs

/**
 * Listens to both the tab strip and the pager, so a tab tap moves the pager and pager movement
 * repaints the tab strip and its underline.
 */
class ServerListPopup(var mainActivity: MainActivity) : SegmentedTitleLayout.IOnCheckedChangedCallback,
    ViewPager.OnPageChangeListener {
    /**
     * Set true by the constructor and cleared at the end of the first show(), so the in animation
     * is skipped only on the first display after construction.
     */
    var firstShow = false
    /**
     * Inflated once in init. Its root becomes the popup's content view, and every view lookup in
     * this class goes through it.
     */
    lateinit var mDatabind: PopupServerListBinding
    /**
     * ViewModelProvider with the activity as owner returns the same instance to any other caller
     * using this activity and class.
     */
    var mViewModel: ServerListViewModel

    var popup: PopupWindow? = null
    /**
     * True between a successful show() and the next hide(). It is also cleared when show()
     * dismisses, re-initialises or fails.
     */
    var showing = false
    /**
     * Snapshot of UserInfo.isVipUser() taken each time checkUpgradeVipUI runs.
     */
    var beforeVipTag = false
    lateinit var serverTabs: SegmentedTitleLayout

    var dismissListener: PopupWindow.OnDismissListener? = null

    /**
     * These three list views are assigned in initViews before the event listener is installed, so
     * the event handlers can use them without an initialisation check.
     */
    lateinit var globalView: GlobalListView
    lateinit var streamView: StreamListView
    lateinit var favoriteView: FavoriteListView

    /**
     * Order matters: mDatabind must exist before initPopup uses its root. initViews then needs
     * both the binding and the view model.
     */
    init {
        // Passing the decor view as parent with attachToParent false gives the root layout params
        // of the right type without adding it to the activity window.
        mDatabind = DataBindingUtil.inflate(
            LayoutInflater.from(GlobalApp.getApp()),
            R.layout.popup_server_list,
            mainActivity.window.decorView as ViewGroup,
            false
        )
        mViewModel = ViewModelProvider(mainActivity)[ServerListViewModel::class.java]
        firstShow = true
        initPopup()
        initViews()
    }

    /**
     * Refreshes the upgrade area for the current VIP state and is called at the end of initViews
     * and on every show(). It also has the global list switch between free and VIP, and requests
     * the device user profile with a callback.
     */
    fun checkUpgradeVipUI() {
        beforeVipTag = UserInfo.isVipUser()
        // VIP users get the bottom upgrade bar removed from layout entirely; everyone else sees
        // it.
        mDatabind.clBottom.visibility = if (UserInfo.isVipUser()) View.GONE else View.VISIBLE
        mDatabind.btvUpgradePremium.text = getResText(R.string.kmbase_upgrade__to_premium)
        mDatabind.tvUpgradeTip.text = getResText(R.string.kmbase_get_more_servers_more_reliable_vpn_experience)
        mDatabind.btvUpgradePremium.setOnClickListener(ServerListPopupClickListener(this, 0))
        globalView.setFreeOrVip()
        // commonViewModel is assigned at the start of initViews, so after construction this call
        // is made rather than skipped.
        mViewModel.commonViewModel?.getDeviceUserProfile(ServerListPopupCallback(this, 0))
    }

    fun getResText(resId: Int): String {
        return GlobalApp.getResText(resId)
    }

    /**
     * Starts the out animation only when the popup is marked as showing. The icon animation
     * refresh, the icon re-enable and the posted runnable run on every call.
     */
    fun hide() {
        // Clearing showing first makes a second hide() during the animation skip starting another
        // out animation.
        if (showing) {
            showing = false
            val outAnim = AnimationUtils.loadAnimation(mainActivity, R.anim.popup_out)
            outAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Posted on the root so it runs after this animation callback has returned.
                    mDatabind.root.post(ServerListPopupRunnable(this@ServerListPopup, 1))
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }
            })
            mDatabind.root.startAnimation(outAnim)
        }
        // Runs even when the popup was not showing, so the right icon animation is reset with
        // needLoop false either way.
        refreshAnim(false)
        mDatabind.includeBar.ivRightIcon.isClickable = true
        GlobalHandler.Holder.globalHandler.uiHandler.post(ServerListPopupAnimRunnable(this, false, 1))
    }

    /**
     * Creates a new PopupWindow on every call and replaces the previous reference; show() calls
     * this again after a language change.
     */
    fun initPopup() {
        popup = PopupWindow(mainActivity).apply {
            contentView = mDatabind.root
        }

        // ColorDrawable(0) is fully transparent, so only the content layout's own backgrounds are
        // visible.
        popup!!.setBackgroundDrawable(ColorDrawable(0))
        // With clipping disabled the window may extend past the screen's normal bounds, which
        // together with MATCH_PARENT lets it cover the whole screen.
        popup!!.isClippingEnabled = false
        // Not focusable and not outside-touchable: key input stays with the activity, and touches
        // outside do not dismiss the popup. Only the content itself receives touches.
        popup!!.isFocusable = false
        popup!!.isTouchable = true
        popup!!.isOutsideTouchable = false
        popup!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popup!!.height = WindowManager.LayoutParams.MATCH_PARENT
        popup!!.setOnDismissListener(MainActivityDismissListener(this))
        popup!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }


    /**
     * Runs from the constructor and again from show() after a language change. It therefore clears
     * every list it fills before refilling it, so re-running does not duplicate tabs or pages.
     */
    fun initViews() {
        mViewModel.commonViewModel = CommonViewModel()
        mDatabind.bgClLayout.setBackgroundColor(GlobalApp.getColorById(R.color.km_c_fffceed6))
        mDatabind.includeBar.btvPageTitle.text = getResText(R.string.kmbase__localizable_x001)
        mDatabind.includeBar.ivRightIcon.visibility = View.VISIBLE
        mDatabind.bgClLayout.setBackgroundColor(GlobalApp.getColorById(R.color.km_c_fffdf8f8))
        mDatabind.includeBar.btvPageTitle.parent?.let {
            (it as ViewGroup).setBackgroundColor(GlobalApp.getColorById(R.color.km_c_fffffeff))
        }
        mDatabind.clTopContainer.setBackgroundColor(GlobalApp.getColorById(R.color.km_c_fffffeff))
        // Sizes a bottom spacer for the navigation bar. maxHeight is the smaller of 48dp and the
        // system navigation_bar_height dimension (0 if that resource is missing). The spacer then
        // takes the larger of maxHeight and the reported bar height. Example: 48dp = 144px at
        // density 3, dimension 126px, reported 126px → maxHeight 126, spacer 126px.
        if (ImmersionBar.hasNavigationBar(mainActivity)) {
            val navigationBarHeight: Int = ImmersionBar.getNavigationBarHeight(mainActivity)
            val maxHeight = ViewUtil.dp2px(48f).let {
                val resources = mainActivity.resources
                val resourceId =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                minOf(
                    it,
                    if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
                )
            }
            // A reported height of 0 hides the spacer, even when the system dimension exists.
            if (navigationBarHeight > 0) {
                // Effectively max(navigationBarHeight, maxHeight). If the dimension is missing,
                // maxHeight is 0 and the reported height is used as is.
                val realHeight = if (navigationBarHeight < maxHeight) maxHeight else {
                    navigationBarHeight
                }
                mDatabind.clNavigationLayout.visibility = View.VISIBLE
                val clLp = mDatabind.clNavigationLayout.layoutParams
                clLp.height = realHeight
                mDatabind.clNavigationLayout.layoutParams = clLp
            } else {
                mDatabind.clNavigationLayout.visibility = View.GONE
            }
        } else {
            mDatabind.clNavigationLayout.visibility = View.GONE
        }



        mDatabind.includeBar.ivRightIcon.setOnClickListener(ServerListPopupClickListener(this, 1))

        mDatabind.tvSearchTip.text = getResText(R.string.kmbase__localizable)

        // The back arrow only hides the popup; the popup object and its views are kept for the
        // next show().
        mDatabind.includeBar.ivBack.setOnClickListener { hide() }
        // The search row opens SearchActivity on top of the activity.
        mDatabind.clSearchLayout.setOnClickListener { mainActivity.startActivity(Intent(mainActivity, SearchActivity::class.java)) }

        // Defines three tabs whose order must match the page order added below (global, stream,
        // favorites). Tab and page positions are used interchangeably in the pager callbacks.
        // Every initViews resets the current tab to segment_tab_1.
        mViewModel.apply {
            mCurrMsgTabId = R.id.segment_tab_1
            mTabsMsgModels = ArrayList()
            mTabsMsgModels!!.add(TitleLayoutModel(getResText(R.string.kmbase__localizable_042), R.id.segment_tab_1))
            mTabsMsgModels!!.add(TitleLayoutModel(getResText(R.string.kmbase__localizable_020), R.id.segment_tab_2))
            mTabsMsgModels!!.add(TitleLayoutModel(getResText(R.string.kmbase_the_favorites), R.id.segment_tab_3))
        }
        serverTabs = mDatabind.segmentedTitleLayout as SegmentedTitleLayout
        serverTabs.mSelectedColor = GlobalApp.getColorById(R.color.km_c_ff006fff)
        serverTabs.mNotSelectedColor = GlobalApp.getColorById(R.color.km_c_ff333333)
        serverTabs.setMarginStart(ViewUtil.dp2px(32f))
        serverTabs.setSelectTextWeight(BearTextView.BearTextWeight.SEMIBOLD)
        serverTabs.setUnSelectTextWeight(BearTextView.BearTextWeight.REGULAR)
        serverTabs.mTextSizeNormal = 14
        serverTabs.mTextSizeSelected = 14
        serverTabs.setBottomLineWidth(24)
        val mTabsModels = mViewModel.mTabsMsgModels
        val currentId = mViewModel.mCurrMsgTabId
        val mSegmentedTitleLayout: SegmentedTitleLayout = serverTabs
        // Builds the tab strip by hand. It clears the strip's per-tab lists, then inflates one
        // title layout per tab model. The title text, underline image and unread marker of each
        // tab are tagged with its tab id.
        try {
            with(mSegmentedTitleLayout) {
                // These four lists are kept parallel and indexed by tab position. onPageScrolled
                // reads mTitleLayouts, mTitleTvs and mTitleUnderLineIvs at the same index.
                mTitleLayouts.clear()
                mTitleTvs.clear()
                mTitleUnderLineIvs.clear()
                mUnReads.clear()
                mContentLayout = mSegmentedTitleLayout.findViewById(R.id.content_layout)
                lineIv = mSegmentedTitleLayout.findViewById(R.id.segmented_title_line)
                mLineView =
                    mSegmentedTitleLayout.findViewById<View>(R.id.segmented_title_line_top)
                val bgUtil = BGUtil()
                bgUtil.mView = mLineView
                bgUtil.setMainColorButton(ViewUtil.dp2px(14f).toFloat())
                // Emptying the container before inflating keeps a rebuild after a language change
                // from stacking a second set of tabs.
                mContentLayout.removeAllViews()
                val lLayout: LinearLayout =
                    mSegmentedTitleLayout.findViewById(R.id.ll_title_and_line)
                // Centering is applied only when the strip's mIsCenter flag is set; otherwise the
                // title row keeps its layout gravity.
                if (mIsCenter) {
                    val layoutParams = lLayout.layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = Gravity.CENTER
                }
                var tv: BearTextView
                var iv: ImageView
                lLayout.setOnTouchListener(SegmentedTitleLayoutTouchListener(mSegmentedTitleLayout))
                mTabsModels?.forEachIndexed { index, model ->
                    val layout = LayoutInflater.from(context).inflate(
                        R.layout.include_seg_title_layout,
                        mContentLayout, false
                    ) as ViewGroup
                    val params = layout.layoutParams as LinearLayout.LayoutParams
                    // The first tab gets no start margin. Later tabs use the strip's marginStart,
                    // falling back to 20dp when that value is negative.
                    if (index > 0) {
                        var marginStart = marginStart
                        if (marginStart < 0) {
                            marginStart = ViewUtil.dp2px(20f)
                        }
                        params.marginStart = marginStart
                    }
                    // The tab id tag lets the strip, registered as each layout's click listener,
                    // identify which tab was tapped.
                    layout.setTag(SegmentedTitleLayout.KEY_TAB_ID, model.mTitleTabId)
                    layout.setOnClickListener(this)
                    tv = layout.findViewById(R.id.segmented_title_tv)
                    tv.text = model.mTitleText
                    tv.setTag(SegmentedTitleLayout.KEY_TAB_ID, model.mTitleTabId)
                    mTitleTvs.add(tv)
                    iv =
                        layout.findViewById(R.id.segmented_title_line_iv)
                    iv.setTag(SegmentedTitleLayout.KEY_TAB_ID, model.mTitleTabId)
                    mTitleUnderLineIvs.add(iv)
                    iv =
                        layout.findViewById(R.id.segmented_title_unread)
                    iv.setTag(SegmentedTitleLayout.KEY_TAB_ID, model.mTitleTabId)
                    mUnReads.add(iv)
                    mContentLayout.addView(layout)
                    mTitleLayouts.add(layout)
                }
            }
            // Selects the tab matching mCurrMsgTabId, which was just reset to the first tab.
            mSegmentedTitleLayout.setTab(currentId)
        } catch (ex: NullPointerException) {
        }
        // Registered after the tabs are built, so selection changes made by the strip reach
        // onCheckedChanged on this popup.
        serverTabs.setCheckedChangedCallback(this)

        // Cleared so a rebuild replaces the three page views instead of appending three more.
        mViewModel.mViews.clear()

        // Each list view is stored both in its class's companion field and in this popup. Its root
        // view is appended to mViews in the same order as the tab models.
        GlobalListView(mainActivity).also {
            GlobalListView.globalView = it
            globalView = it
            mViewModel.mViews.add(it.mDatabind.root)
        }
        StreamListView(mainActivity).also {
            StreamListView.streamView = it
            streamView = it
            mViewModel.mViews.add(it.mDatabind.root)
        }
        FavoriteListView(mainActivity).also {
            FavoriteListView.favoriteView = it
            favoriteView = it
            mViewModel.mViews.add(it.mDatabind.root)
        }

        mDatabind.vpServer.run {
            // Pages are the prebuilt views in mViews. instantiateItem adds the view and returns
            // the view itself as the key, which isViewFromObject then matches by equality.
            adapter = object : PagerAdapter() {
                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(mViewModel.mViews[position])
                }

                override fun getCount(): Int {
                    return mViewModel.mViews.size
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    container.addView(mViewModel.mViews[position])
                    return mViewModel.mViews[position]
                }

                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    return view == obj
                }
            }
            // With three pages and an off-screen limit of three, ViewPager keeps every page
            // attached, so each list keeps its state while the user switches tabs.
            offscreenPageLimit = mViewModel.mViews.size
            currentItem = 0
            // Makes this popup receive the pager's scroll, state and selection callbacks used to
            // drive the tab strip.
            addOnPageChangeListener(this@ServerListPopup)
        }

        // Events arrive through the view model's onEventMessageLister. Any exception thrown while
        // handling one is caught and dropped.
        mViewModel.registerEvents()
        mViewModel.onEventMessageLister = object : OnEventMessageLister {
            override fun onEventMessage(event: RxBusMessage) {
                try {
                    // Routes bus events by type code; codes not listed here are ignored.
                    when (event.type) {
                        // A ServerInfo event hides the popup.
                        200 -> {
                            val serverInfo = (event.message as ServerInfo).copy()
                            if (UserInfo.isVipUser() || !UserInfo.isVipUser()) {
                                hide()
                            }
                        }

                        // Collect events update favorites by serverType. Types 1 and 2 reload the
                        // favorites page, 3 updates the global and stream lists, and 4 does both.
                        // Any other serverType changes nothing.
                        403, 404 -> {
                            val upEvent = event.message as CollectEvent
                            when (upEvent.serverType) {
                                1, 2 -> {
                                    favoriteView.loadOnLine()
                                }

                                3 -> {
                                    globalView.updateCollect(upEvent)
                                    streamView.updateCollect(upEvent)
                                }

                                4 -> {
                                    globalView.updateCollect(upEvent)
                                    streamView.updateCollect(upEvent)
                                    favoriteView.loadOnLine()
                                }

                            }
                        }

                        // Codes 500 and 501 post the same animation runnable on the global UI
                        // handler, with the loop flag true or false respectively.
                        500 -> {
                            GlobalHandler.Holder.globalHandler.uiHandler.post(ServerListPopupAnimRunnable(this@ServerListPopup, true, 1))
                        }

                        501 -> {
                            GlobalHandler.Holder.globalHandler.uiHandler.post(ServerListPopupAnimRunnable(this@ServerListPopup, false, 1))
                        }

                        502 -> {
                            favoriteView.showErrorUI(false)
                        }

                        // The "def_onCreate" message asks the global and stream lists to check
                        // whether they can load default data. Favorites refresh if already loaded,
                        // otherwise they load. Any other message just refreshes all three lists.
                        503 -> {
                            val roefreshMsg = event.message
                            if (roefreshMsg is String && roefreshMsg == "def_onCreate") {
                                globalView.checkCanLoadDef()
                                streamView.checkCanLoadDef()
                                if (favoriteView.isServerListLoaded) {
                                    //已经初始化过
                                    favoriteView.refreshUI()
                                } else {
                                    // Favorites load on a new background thread, not on the thread
                                    // delivering the event.
                                    Thread { favoriteView.loadOnLine() }.start()
                                }
                            } else {
                                globalView.refreshUI()
                                streamView.refreshUI()
                                favoriteView.refreshUI()
                            }
                        }

                        // Same branches as 503, but chosen by AMConstants.reStartAppConnFlag. The
                        // flag is reset to false before loading, so the load path runs once each
                        // time the flag is set.
                        504, 505 -> {
                            if (AMConstants.reStartAppConnFlag) {
                                //发现没吃没真正加载的主动加载
                                AMConstants.reStartAppConnFlag = false
                                globalView.checkCanLoadDef()
                                streamView.checkCanLoadDef()
                                if (favoriteView.isServerListLoaded) {
                                    //已经初始化过
                                    favoriteView.refreshUI()
                                } else {
                                    Thread { favoriteView.loadOnLine() }.start()
                                }
                            } else {
                                globalView.refreshUI()
                                streamView.refreshUI()
                                favoriteView.refreshUI()
                            }
                        }
                    }

                } catch (ex: Exception) {
                }
            }

        }

        // Must run after the list views are created, because checkUpgradeVipUI calls
        // globalView.setFreeOrVip.
        checkUpgradeVipUI()
    }

    /**
     * Ignores re-selection of the current tab. Otherwise it finds the tab's position, moves the
     * pager there and sets currentServerType to position + 1. Example: the favorites tab at index
     * 2 gives type 3.
     */
    override fun onCheckedChanged(id: Int) {
        if (mViewModel.mCurrMsgTabId != id) {
            mViewModel.mCurrMsgTabId = id
            val tab = mViewModel.mTabsMsgModels!!
            tab.forEachIndexed { index, _ ->
                if (mViewModel.mCurrMsgTabId == tab[index].mTitleTabId) {
                    // Changing currentItem fires onPageSelected, which writes the same tab id and
                    // server type again.
                    mDatabind.vpServer.currentItem = index
                    mViewModel.pageServerList.currentServerType = index + 1
                    // Non-local return out of onCheckedChanged, stopping at the first tab whose id
                    // matches.
                    return
                }
            }
        }
    }

    /**
     * Records the page at the start of a drag. onPageScrolled compares this to the reported
     * position to tell whether the user moves to the next or the previous page.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mViewModel.mIndex = mDatabind.vpServer.currentItem
        }
    }

    /**
     * 这里处理tab的变色偏移等效果
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // An offset of 0 means the pager rests exactly on position, so the tab strip is set
        // straight to that tab.
        if (positionOffset == 0f) {
            serverTabs.setTab(
                mViewModel.mTabsMsgModels!![position].mTitleTabId
            )
        } else {
            // ViewPager reports the left page of the visible pair. position equal to the
            // drag-start page means moving toward position + 1; otherwise the pager is moving back
            // toward position.
            if (mViewModel.mIndex == position) {
                val nextPos = position + 1
                // Complement of the scroll fraction: positionOffset 0.25 gives offset 0.75.
                val offset = 1 - positionOffset
                serverTabs.setSrollableTextSize(
                    mViewModel.mIndex,
                    nextPos,
                    offset
                )
                val index: Int = mViewModel.mIndex
                // Both indices must be valid positions in mTitleTvs (n + 1 <= size means n < size)
                // before any per-tab list is indexed.
                if (nextPos + 1 <= serverTabs.mTitleTvs.size &&
                    index + 1 <= serverTabs.mTitleTvs.size && nextPos >= 0 && index >= 0
                ) {
                    // Line type 0 slides the underline image lineIv by its x. Other types resize
                    // and reposition the mLineView background through its layout params.
                    if (serverTabs.mTypeLine == 0) {
                        val nextLeft: Int = serverTabs.mTitleLayouts[nextPos].left
                        val nextUnderLineLeft: Int =
                            serverTabs.mTitleUnderLineIvs[nextPos].left
                        // A tab's absolute underline x is its layout's left plus the underline's
                        // left within it. Example: current 0 + 40 = 40, next 200 + 50 = 250. At
                        // positionOffset 0.5 the move is 105, so startX is 145.
                        val nextAllLeft = nextLeft + nextUnderLineLeft
                        val currentLeft: Int = serverTabs.mTitleLayouts[index].left
                        val currUnderLineLeft: Int = serverTabs.mTitleUnderLineIvs[index].left
                        val currentAllLeft = currentLeft + currUnderLineLeft
                        val moveLength: Float = (nextAllLeft - currentAllLeft) * positionOffset
                        val startX = currentAllLeft + moveLength
                        val params: LinearLayout.LayoutParams =
                            serverTabs.lineIv.layoutParams as LinearLayout.LayoutParams
                        // Underline width is in dp and falls back to 18 when unset. This strip
                        // sets 24, which dp2px converts to pixels.
                        var lineWidth = serverTabs.bottomLineWidth
                        if (lineWidth == 0) {
                            lineWidth = 18
                        }
                        params.width = ViewUtil.dp2px(lineWidth.toFloat())
                        if (serverTabs.lineMarginTop > 0) {
                            params.topMargin = ViewUtil.dp2px(serverTabs.lineMarginTop.toFloat())
                        }
                        serverTabs.lineIv.x = startX
                    } else {
                        val nextLeft: Int = serverTabs.mTitleLayouts[nextPos].left
                        var currentLeft: Int = serverTabs.mTitleLayouts[index].left
                        val moveLength: Float = (nextLeft - currentLeft) * positionOffset
                        val startX = currentLeft + moveLength
                        // The background width is interpolated between the two titles' widths.
                        // Example: current 100px, next 60px, factor 0.25 → 100 - 0.25 × 40 = 90px.
                        val bgWidth: Int = serverTabs.mTitleTvs[index].width
                        val nextTextWidth: Int = serverTabs.mTitleTvs[nextPos].width
                        // the RTL width uses the raw offset; the direction factor only drives the margin
                        var factor = positionOffset
                        val moveWidth: Int
                        if (Constants.isRTL()) {
                            moveWidth = if (bgWidth > nextTextWidth) {
                                (bgWidth - positionOffset * (bgWidth - nextTextWidth)).toInt()
                            } else {
                                (bgWidth + positionOffset * (nextTextWidth - bgWidth)).toInt()
                            }
                            if (index > nextPos) {
                                factor = offset
                            }
                        } else {
                            if (index > nextPos) {
                                factor = offset
                            }
                            moveWidth = if (bgWidth > nextTextWidth) {
                                (bgWidth - factor * (bgWidth - nextTextWidth)).toInt()
                            } else {
                                (bgWidth + factor * (nextTextWidth - bgWidth)).toInt()
                            }
                        }
                        val params: RelativeLayout.LayoutParams =
                            serverTabs.mLineView.layoutParams as RelativeLayout.LayoutParams
                        params.width = moveWidth
                        // RTL positions the background by right margin: the container width minus
                        // the target tab's right edge, plus the gap between the two tabs' right
                        // edges scaled by factor.
                        if (Constants.isRTL()) {
                            val currentRight: Int = serverTabs.mTitleLayouts[index].right
                            currentLeft = serverTabs.mTitleLayouts[nextPos].right
                            val allWidths: Int = abs(currentLeft - currentRight)
                            val addX = allWidths * factor
                            params.rightMargin =
                                serverTabs.mContentLayout.width - currentLeft + addX.toInt()
                        } else {
                            // LTR positions the background by left margin at the interpolated x
                            // computed from the two tabs' left edges.
                            params.leftMargin = startX.toInt()
                        }
                        serverTabs.mLineView.layoutParams = params
                    }
                }
            } else {
                // Moving back: position is the page being revealed and index the page being left.
                // The line starts at the revealed tab and moves toward the current one by
                // positionOffset, which falls toward 0 as the scroll completes.
                val index: Int = mViewModel.mIndex
                if (index + 1 <= serverTabs.mTitleTvs.size &&
                    position + 1 <= serverTabs.mTitleTvs.size && index >= 0 && position >= 0
                ) {
                    if (serverTabs.mTypeLine == 0) {
                        val nextLeft: Int = serverTabs.mTitleLayouts[position].left
                        val nextUnderLineLeft: Int = serverTabs.mTitleUnderLineIvs[position].left
                        val nextAllLeft = nextLeft + nextUnderLineLeft
                        var currentLeft: Int = serverTabs.mTitleLayouts[index].left
                        val currUnderLineLeft: Int = serverTabs.mTitleUnderLineIvs[index].left
                        currentLeft += currUnderLineLeft
                        // Example: current tab at 250, revealed tab at 40, positionOffset 0.75 →
                        // startX = 40 + 210 × 0.75 = 197.5.
                        val moveLength: Float = (currentLeft - nextAllLeft) * positionOffset
                        val startX = nextAllLeft + moveLength
                        serverTabs.lineIv.x = startX
                        val params: LinearLayout.LayoutParams =
                            serverTabs.lineIv.layoutParams as LinearLayout.LayoutParams
                        var lineWidth = serverTabs.bottomLineWidth
                        if (lineWidth == 0) {
                            lineWidth = 18
                        }
                        params.width = ViewUtil.dp2px(lineWidth.toFloat())
                        if (serverTabs.lineMarginTop > 0) {
                            params.topMargin = ViewUtil.dp2px(serverTabs.lineMarginTop.toFloat())
                        }
                        serverTabs.lineIv.layoutParams = params
                    } else {
                        val nextLeft: Int = serverTabs.mTitleLayouts[position].left
                        var currentLeft: Int = serverTabs.mTitleLayouts[index].left
                        val offset = currentLeft - nextLeft
                        val moveLength: Float = offset * positionOffset
                        val startX = nextLeft + moveLength
                        val currWidth: Int = serverTabs.mTitleTvs[index].width
                        val nextWidth: Int = serverTabs.mTitleTvs[position].width
                        // When the page being left sits after position, factor is 1 -
                        // positionOffset. It then grows from 0 to 1 as the pager moves back, which
                        // drives both the width and the RTL margin.
                        val factor = if (index > position) 1 - positionOffset else positionOffset
                        val varWidth: Int = if (Constants.isRTL()) {
                            if (currWidth > nextWidth) {
                                (currWidth - (1 - positionOffset) * (currWidth - nextWidth)).toInt()
                            } else {
                                (currWidth + positionOffset * (nextWidth - currWidth)).toInt()
                            }
                        } else {
                            if (currWidth > nextWidth) {
                                (currWidth - factor * (currWidth - nextWidth)).toInt()
                            } else {
                                (currWidth + factor * (nextWidth - currWidth)).toInt()
                            }
                        }
                        val params: RelativeLayout.LayoutParams =
                            serverTabs.mLineView.layoutParams as RelativeLayout.LayoutParams
                        params.width = varWidth
                        if (Constants.isRTL()) {
                            val currentRight: Int = serverTabs.mTitleLayouts[index].right
                            currentLeft = serverTabs.mTitleLayouts[position].right
                            val moveX: Int = abs(currentLeft - currentRight)
                            // RTL margin moves from the current tab's right edge by the remaining
                            // share (1 - factor) of the distance between the two tabs' right
                            // edges.
                            val addX = (1 - factor) * moveX
                            params.rightMargin =
                                serverTabs.mContentLayout.width - currentRight + addX.toInt()
                        } else {
                            params.leftMargin = startX.toInt()
                        }
                        serverTabs.mLineView.layoutParams = params
                    }
                }
                // Title text sizing is updated after the line for both scroll directions, using
                // the drag-start page, the revealed page and the raw offset.
                serverTabs.setSrollableTextSize(
                    mViewModel.mIndex,
                    position,
                    positionOffset
                )
            }
        }
    }

    /**
     * Final selection after a tap or swipe: stores the pager's current item as the new drag-start
     * index and the tab id at that position. It also sets currentServerType to position + 1, so
     * page 0 gives 1.
     */
    override fun onPageSelected(position: Int) {
        val tabsModel = mViewModel.mTabsMsgModels
        val tabId = tabsModel!![position].mTitleTabId

        mViewModel.mIndex = mDatabind.vpServer.currentItem
        mViewModel.mCurrMsgTabId = tabId

        mViewModel.pageServerList.currentServerType = position + 1
    }

    /**
     * Posting on the right icon defers the animation runnable until that view's message queue runs
     * it, after the current callback.
     */
    fun refreshAnim(needLoop: Boolean) {
        mDatabind.includeBar.ivRightIcon.post(ServerListPopupAnimRunnable(this, needLoop, 0))
    }

    /**
     * Displays the popup full screen, anchored at the start edge. Any exception is printed and
     * leaves showing false, so the next call tries again.
     */
    fun show() {
        try {
            val appRoomCache = KMRoomUtils.appRoomCache
            // Rebuilding only happens when a language record already exists and differs from the
            // current language. It then stores the new language, recreates the popup and views,
            // and posts a runnable one second later. With no record stored, nothing is written
            // here.
            val kv = appRoomCache.getKV("system_local_record")
            if (kv != null) {
                val currentLocal = LocalUtil.getLang(GlobalApp.getApp())
                if (kv != currentLocal) {
                    showing = false
                    //说明有切换
                    appRoomCache.addKV("system_local_record", currentLocal)
                    initPopup()
                    initViews()
                    GlobalHandler.Holder.globalHandler.uiHandler.postDelayed(ServerListPopupRunnable(this, 0), 1000)
                }
            }
            // If already showing, the popup is dismissed first, so show() on a visible popup
            // displays it again.
            if (showing) {
                showing = false
                popup?.dismiss()
            }
            if (!showing) {
                showing = true
                popup?.showAtLocation(mDatabind.root, Gravity.START, 0, 0)
                // The in animation is skipped on the first display after construction; later
                // displays animate the root in.
                if (!firstShow) {
                    val inAnim = AnimationUtils.loadAnimation(mainActivity, R.anim.popup_in)
                    inAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {

                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    })
                    mDatabind.root.startAnimation(inAnim)
                }
                firstShow = false
                // VIP state can change between displays, so the upgrade area and the profile
                // request are refreshed on every successful show.
                checkUpgradeVipUI()
            }
        } catch (ex: Exception) {
            // Resetting showing after a failure keeps hide() from animating a popup that was never
            // displayed.
            ex.printStackTrace()
            showing = false
        }
    }

}
