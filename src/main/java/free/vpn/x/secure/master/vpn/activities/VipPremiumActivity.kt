/*
 * Shows the week, year and month subscription plans, lets the user pick one and buys it through
 * KMGPaymentKit, with order creation and receipt checks done by VipPremiumViewModel. The purchase
 * path runs from the start-trial button, which first checks for an unsent purchase, to getOrder,
 * which picks the product for mType and asks the view model for an order id. The orderInfo
 * observer then launches the billing flow, and onChargeOrder turns the kit's code into a receipt
 * check, a cached order or a message. Products live in vipProductList, which is handed out through
 * getVipProductList and searched by findVipProduct. Prices are cached in the PairKV table and
 * restored when the page opens.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.android.billingclient.api.Purchase
import com.hjq.toast.ToastUtils
import com.km.commonuilibs.utils.ImageUtils
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusMessage
import com.km.commonuilibs.views.BearTextView.BearTextWeight
import com.km.commonuilibs.views.RecycleViewPager
import com.km.roomdb.AppRoomDB
import com.km.roomdb.models.PairKV
import com.km.roomdb.models.PairKVDao

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.adapters.VipPrivilegesAdapter
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.base.MyAppDialog
import free.vpn.x.secure.master.vpn.base.PageObserver
import free.vpn.x.secure.master.vpn.databinding.ActivityVipPremiumBinding
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.models.VipPrivilege
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher
import free.vpn.x.secure.master.vpn.vms.OnEventMessageLister
import free.vpn.x.secure.master.vpn.vms.VipPremiumViewModel

import km.world.net.ovpn.KMGPaymentKit
import km.world.net.ovpn.PaymentInterface
import km.world.net.ovpn.paymodels.VipProduct

class VipPremiumActivity : APPVmDbActivity<VipPremiumViewModel, ActivityVipPremiumBinding>(), PaymentInterface {

    /**
     * Holds the isCacheOrder flag from the latest onChargeOrder call.
     */
    var isAutoSubsOrderRetry = false
    /**
     * Selected plan code: 1 week, 2 year, 3 month. The default 2 matches the selectVip(2) call in
     * initViews, and getOrder reads it to choose the product.
     */
    var mType = 2
    /**
     * Created in createObserver; when it is null, getOrder shows the register dialog instead of
     * ordering.
     */
    var paymentKit: KMGPaymentKit? = null
    /**
     * The one store-error dialog kept open; onGoogleServiceError cancels it before making a new
     * one, and the click listener clears it on Retry.
     */
    var gogleServerErrorDialog: MyAppDialog? = null
    /**
     * Latest purchase passed to onChargeOrder.
     */
    var currentPurchase: Purchase? = null
    /**
     * Set by getOrder. Its skuDetails feed the billing flow, and its price is the first part of
     * every charge toast.
     */
    var selectVipProduct: VipProduct? = null
    /**
     * Price cache for the plans; initViews assigns it before reading the cached prices.
     */
    var kpDao: PairKVDao? = null
    /**
     * The same list instance is returned by getVipProductList and scanned by findVipProduct, so
     * whatever fills it decides which plans get prices.
     */
    private val vipProductList = arrayListOf<VipProduct>()
    var mAdapter: VipPrivilegesAdapter? = null

    override fun layoutId() = R.layout.activity_vip_premium

    override fun createObserver() {
        // Only Int payloads 1 (terms) and 2 (privacy) open a page; anything else, including a
        // non-Int, does nothing.
        mViewModel.pageVipPremium.mListener = OnCommonCallback { data ->
            when (data as? Int) {
                1 -> {
                    val title = getResText(R.string.term_of_service)
                    var intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", "https://www.app-legal.example/tos.html")
                    intent.putExtra("inner_app", true)
                    startActivity(intent)
                }
                2 -> {
                    val title = getResText(R.string.privacy_policy)
                    var intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", "https://www.app-legal.example/privacy.html")
                    intent.putExtra("inner_app", true)
                    startActivity(intent)
                }
            }
        }


        // The activity is passed as both constructor arguments; it implements PaymentInterface,
        // whose overrides below are onConnectStart, onVipProductLoaded, onChargeOrder and the
        // rest.
        paymentKit = KMGPaymentKit(this, this)
        paymentKit!!.isProductUpdated = false


        mViewModel.vipProductKeys.observe(this, PageObserver(this))

        // Receives the result of mViewModel.getOrderId, which only getOrder calls.
        mViewModel.orderInfo.observe(this, {
            val orderId = it.orderId
            if (orderId > 0) { // 服务器返回ok，发起追踪
                // The store's purchase sheet opens for the order once the plan has its product
                // details; the kit reports the launch through onBillingFlow.
                selectVipProduct?.skuDetails?.let { details ->
                    paymentKit?.launchBillingFlow(this, "subs", details, orderId, UserInfo.currentUserInfo.uid)
                }
            } else { // 服务器返回繁忙中
                // A zero or negative order id counts as a busy server; onOrderFailed only writes a
                // log line, so the user sees nothing.
                onOrderFailed(selectVipProduct)
            }
        })

        // payResult is set from the receipt result inside onChargeOrder.
        mViewModel.payResult.observe(this, ActivityObserver(this))

        mViewModel.registerEvents()
        mViewModel.onEventMessageLister = object : OnEventMessageLister {
            override fun onEventMessage(message: RxBusMessage) {
                // Only type 1 is handled, and it is moved to the main thread; other message types
                // are dropped.
                when (message.type) {
                    1 -> runOnUiThread { onLoginStatusChanged(message) }
                }
            }
        }
    }

    /**
     * API errors get no handling on this page.
     */
    override fun onApiErrorInfo(info: ErrorInfo) {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        setErrInfoByObserver(true)
        kpDao = AppRoomDB.getInstance(this).pairKVDao()
        // Needed so clickable spans inside the subscription text respond to taps.
        mDatabind.tvSubscription.movementMethod = LinkMovementMethod.getInstance()

        // The bar keeps only a left-aligned title and a close icon on the right.
        mDatabind.includeBar.ivBack.visibility = View.GONE
        mDatabind.includeBar.btvPageTitle.visibility = View.GONE
        mDatabind.includeBar.ivRightIcon.visibility = View.VISIBLE

        mDatabind.includeBar.btvPageTitleLeft.visibility = View.VISIBLE
        mDatabind.includeBar.btvPageTitleLeft.text = getResText(R.string.vip_purchase)
        if (AppProfile.isRTL) {
            // In right-to-left layouts the left title is aligned to its end edge.
            mDatabind.includeBar.btvPageTitleLeft.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }


        mDatabind.includeBar.ivRightIcon.setBackgroundResource(R.drawable.ic_clode_account)
        // Closing goes through the overridden finish, which also stops the pager and ends the
        // billing connection.
        mDatabind.includeBar.ivRightIcon.setOnClickListener {
            finish()
        }

        // The three plan cards map to codes 1 (week), 2 (year) and 3 (month), the same codes
        // findVipProduct uses.
        mDatabind.clWeek.setOnClickListener {
            selectVip(1)
        }

        mDatabind.clYears.setOnClickListener {
            selectVip(2)
        }

        mDatabind.clMonth.setOnClickListener {
            selectVip(3)
        }

        // The year plan starts selected.
        selectVip(2)

        mDatabind.tvStartTrial.setOnClickListener {
            // An unsent purchase from before is settled before any new order is made.
            paymentKit?.getNoSendPurchase(OnCommonCallback { purchase: Purchase? ->
                val noSendSkuPurchase = purchase as? Purchase
                // With nothing pending, a fresh order is requested.
                if (noSendSkuPurchase == null) {
                    getOrder()
                } else {
                    val savedOrderId = paymentKit?.getOrderIdByPurchase(noSendSkuPurchase)
                    // A stored order id of 0 means the purchase has no order: it is consumed and a
                    // new order is requested.
                    if (savedOrderId == 0) {
                        paymentKit?.consumeSubsPurchase(noSendSkuPurchase)
                        getOrder()
                    } else {
                        // Otherwise the pending purchase is checked with its stored order id. Only
                        // success with msg "ok" consumes it and stops there; every other result,
                        // including null data, falls through to getOrder.
                        mViewModel.getReceipt(noSendSkuPurchase, savedOrderId!!) { res ->
                            if (res.data != null) { // 服务器返回已正常处理
                                if (res.isSucces && res.data?.msg == "ok") {
                                    paymentKit?.consumeSubsPurchase(noSendSkuPurchase)
                                } else {
                                    getOrder()
                                }
                            } else {
                                getOrder()
                            }
                        }
                    }
                }
            })
        }

        mDatabind.tvLogin.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }


        mDatabind.tvPopular.setBackgroundResource(if (AppProfile.isRTL) R.drawable.ic_popular_hot_2 else R.drawable.ic_popular_hot_selected)
        // 使用本地缓存的价格填充内容
        val weekPrice = kpDao?.getKV("goods_week_price")
        // Prices cached by onVipProductLoaded are shown at once, before the store answers. A
        // missing key or a null kpDao sets null.
        val weekPricePO = kpDao?.getKV("goods_week_po")
        mViewModel.pageVipPremium.weekPrice.set(weekPrice?.value)
        mViewModel.pageVipPremium.weekUs.set(weekPricePO?.value)

        val yearPrice = kpDao?.getKV("goods_year_price")
        val yearPricePO = kpDao?.getKV("goods_year_po")
        mViewModel.pageVipPremium.yearPrice.set(yearPrice?.value)
        mViewModel.pageVipPremium.yearUs.set(yearPricePO?.value)

        val monhtPrice = kpDao?.getKV("goods_month_price")
        val monhtPricePO = kpDao?.getKV("goods_month_po")
        mViewModel.pageVipPremium.monthPrice.set(monhtPrice?.value)
        mViewModel.pageVipPremium.monthUs.set(monhtPricePO?.value)

        // Four privilege cards; the dot indicator and the pager size below are both taken from
        // this list's size.
        val vipPrivileges = arrayListOf<VipPrivilege>().apply {
            add(VipPrivilege(R.drawable.ic_vip_item_1, getResText(R.string.vipavantage_1)))
            add(VipPrivilege(R.drawable.ic_vip_item_2, getResText(R.string.vipavantage_2)))
            add(VipPrivilege(R.drawable.ic_vip_item_3, getResText(R.string.vipavantage_3)))
            add(VipPrivilege(R.drawable.ic_vip_item_4, getResText(R.string.vipavantage_4)))
        }

        mAdapter = VipPrivilegesAdapter(this)
        mDatabind.rvpBelongs.adapter = mAdapter
        mDatabind.rvpBelongs.setVipPageListener(true)
        mDatabind.rvpBelongs.setOnRealPageSelectListener(object :
            RecycleViewPager.OnRealPageSelectListener {
            override fun onPageSelect(
                realPageSelect: Int,
                isTypeSelect: Boolean,
                isRefresh: Boolean
            ) {
                mDatabind.pivCircles?.run {
                    // Real page numbers start at 1, so page 1 lights dot 0 and page 3 lights dot
                    // 2; page 0 is ignored.
                    if ((realPageSelect > 0)) {
                        mDatabind.pivCircles.setCurrentPos(realPageSelect - 1)
                    }
                }
            }

            override fun onItemDownClick(realPosition: Int) {
            }
        })

        mAdapter?.setVipList(vipPrivileges)
        mDatabind.pivCircles.setPictureSize(vipPrivileges.size)
        mDatabind.rvpBelongs.size = vipPrivileges.size
        mDatabind.pivCircles.setCurrentPos(0)
        // Item 1 is the first real page, matching dot 0 set just above.
        mDatabind.rvpBelongs.setCurrentItem(1, false)
    }

    fun selectVip(type: Int) {
        // mType is stored even for an unknown code; then no card is highlighted and findVipProduct
        // returns null, so getOrder does nothing.
        mType = type
        // All three cards are first reset to the unselected look, so only the chosen one ends up
        // highlighted.
        mDatabind.clYearBg.setBackgroundResource(R.drawable.ic_vip_button_style_unselect)
        mDatabind.btvOneYearUs.setBackgroundResource(R.drawable.ic_vip_button_style_unselect_pre)
        mDatabind.btvOneYearUs.setTextColor(getResColor(R.color.white))

        mDatabind.clWeek.setBackgroundResource(R.drawable.ic_vip_button_style_unselect)
        mDatabind.btvOneWeekUs.setBackgroundResource(R.drawable.ic_vip_button_style_unselect_pre)
        mDatabind.btvOneWeekUs.setTextColor(getResColor(R.color.white))

        mDatabind.clOneMouthBorder.setBackgroundResource(R.drawable.ic_vip_button_style_unselect)
        mDatabind.btvOneMonthUs.setBackgroundResource(R.drawable.ic_vip_button_style_unselect_pre)
        mDatabind.btvOneMonthUs.setTextColor(getResColor(R.color.white))

        val rtl = AppProfile.isRTL

        // Both badges are reset to the plain variant. Year then swaps tvPopular and month swaps
        // tvPopular2 to the selected one; week swaps neither.
        if (rtl) {
            mDatabind.tvPopular.setBackgroundResource(R.drawable.ic_popular_hot_1)
            mDatabind.tvPopular2.setBackgroundResource(R.drawable.ic_popular_hot_1)
        } else {
            mDatabind.tvPopular.setBackgroundResource(R.drawable.ic_popular_hot)
            mDatabind.tvPopular2.setBackgroundResource(R.drawable.ic_popular_hot)
        }

        when (type) {
            1 -> {
                //周套餐
                mDatabind.clWeek.setBackgroundResource(R.drawable.ic_vip_button_style_select)
                mDatabind.btvOneWeekUs.setBackgroundResource(R.drawable.ic_vip_button_style_select_pre)
                mDatabind.btvOneWeekUs.setTextColor(getResColor(R.color.color_00B8C3))

                // The chosen plan's label is semibold and the other two are medium.
                mDatabind.btvOneWeekUs.setTextWeight(BearTextWeight.SEMIBOLD)
                mDatabind.btvOneYearUs.setTextWeight(BearTextWeight.MEDIUM)
                mDatabind.btvOneMonthUs.setTextWeight(BearTextWeight.MEDIUM)
            }
            2 -> {
                //年套餐
                mDatabind.clYearBg.setBackgroundResource(R.drawable.ic_vip_button_style_select)
                mDatabind.btvOneYearUs.setBackgroundResource(R.drawable.ic_vip_button_style_select_pre)
                mDatabind.btvOneYearUs.setTextColor(getResColor(R.color.color_00B8C3))

                mDatabind.tvPopular.setBackgroundResource(
                    if (rtl) R.drawable.ic_popular_hot_2 else R.drawable.ic_popular_hot_selected
                )

                mDatabind.btvOneWeekUs.setTextWeight(BearTextWeight.MEDIUM)
                mDatabind.btvOneYearUs.setTextWeight(BearTextWeight.SEMIBOLD)
                mDatabind.btvOneMonthUs.setTextWeight(BearTextWeight.MEDIUM)
            }
            3 -> {
                mDatabind.clOneMouthBorder.setBackgroundResource(R.drawable.ic_vip_button_style_select)
                mDatabind.btvOneMonthUs.setBackgroundResource(R.drawable.ic_vip_button_style_select_pre)
                mDatabind.btvOneMonthUs.setTextColor(getResColor(R.color.color_00B8C3))

                mDatabind.tvPopular2.setBackgroundResource(
                    if (rtl) R.drawable.ic_popular_hot_2 else R.drawable.ic_popular_hot_selected
                )

                mDatabind.btvOneWeekUs.setTextWeight(BearTextWeight.MEDIUM)
                mDatabind.btvOneYearUs.setTextWeight(BearTextWeight.MEDIUM)
                mDatabind.btvOneMonthUs.setTextWeight(BearTextWeight.SEMIBOLD)
            }
        }

        addLog("selectVip type = $type ...")
    }

    /**
     * 当前激活订单对应的商品
     */
    fun findVipProduct(vipType: Int): VipProduct? {
        // Maps the plan code to a name key; any other code gives "-1", which returns null below.
        val curVipKey = when (vipType) {
            1 -> "week"
            2 -> "year"
            3 -> "month"
            else -> "-1"
        }
        if (curVipKey == "-1") {
            return null
        }
        // The first product in list order whose name contains the key as a substring and whose
        // isShow is 1 wins; a matching name with isShow 0 is skipped.
        for (product in vipProductList) {
            if ((product.name.contains(curVipKey) && product.isShow == 1)) {
                return product
            }
        }
        return null
    }

    /**
     * Sets the page background image when the activity is on screen.
     */
    override fun onActivityShowInScreen() {
        ImageUtils.ClipRatioViewBgImage(mDatabind.clBg, R.drawable.ic_new_vip_bg, 0)
    }

    override fun onConnectStart() {
        // Also called by the error dialog's Retry button to fetch the products again.
        mViewModel.fetchVipProductInfos()
    }

    override fun getVipProductList(): ArrayList<VipProduct> {
        return vipProductList
    }

    override fun onVipProductLoaded(list: ArrayList<VipProduct>?, isError: Boolean, msg: String?) {
        if (!isError) {
            // The list argument only gates this step; the plans themselves are looked up in
            // vipProductList through findVipProduct.
            if (list != null) {
                // 按照特定的 key 显示， 有一些 key 不显示的
                val weekVipProduct = findVipProduct(1)
                val yearVipProduct = findVipProduct(2)
                val monthVipProduct = findVipProduct(3)

                if (weekVipProduct != null) {
                    // The week label is the plain price followed by the localized week text.
                    val priceUs = weekVipProduct.price + getResText(R.string.week)
                    mViewModel.pageVipPremium.weekPrice.set(weekVipProduct.price)
                    mViewModel.pageVipPremium.weekUs.set(priceUs)
                    // Cached so the next initViews shows these prices before the store answers.
                    kpDao?.addKV(PairKV("goods_week_price", weekVipProduct.price))
                    kpDao?.addKV(PairKV("goods_week_po", priceUs))
                }

                if (yearVipProduct != null) {
                    // The year label uses getWeekAvgPrice(2) and the month label
                    // getWeekAvgPrice(1), each followed by the week text, while the big price
                    // stays the full price.
                    val priceUs = yearVipProduct.getWeekAvgPrice(2) + getResText(R.string.week)
                    mViewModel.pageVipPremium.yearPrice.set(yearVipProduct.price)
                    mViewModel.pageVipPremium.yearUs.set(priceUs)
                    kpDao?.addKV(PairKV("goods_year_price", yearVipProduct.price))
                    kpDao?.addKV(PairKV("goods_year_po", priceUs))
                }

                if (monthVipProduct != null) {
                    val priceUs = monthVipProduct.getWeekAvgPrice(1) + getResText(R.string.week)
                    mViewModel.pageVipPremium.monthPrice.set(monthVipProduct.price)
                    mViewModel.pageVipPremium.monthUs.set(priceUs)
                    kpDao?.addKV(PairKV("goods_month_price", monthVipProduct.price))
                    kpDao?.addKV(PairKV("goods_month_po", priceUs))
                }
            }
        } else {
            // Only a non-empty message opens the error dialog; an error with a null or empty
            // message changes nothing.
            if (msg != null) {
                if (msg.isNotEmpty()) {
                    addLog("Google service error : $msg")
                    // Posted to the root view, so the dialog is built on the main thread after
                    // this callback returns.
                    mDatabind.root.post { onGoogleServiceError(msg) }
                }
            }
        }
    }

    override fun onChargeOrder(purchase: Purchase?, productId: String?, veryfingCode: Int, isCacheOrder: Boolean) {
        this.isAutoSubsOrderRetry = isCacheOrder
        this.currentPurchase = purchase
        // The work is posted to a view, so it runs on the main thread.
        mDatabind.includeBar.ivRightIcon.post {
            // Codes above 1 are order ids to verify, for example 57 gives getReceipt(purchase,
            // 57); code 1 does nothing. Zero and negative codes are handled below.
            if (veryfingCode > 0) {
                if (veryfingCode != 1) {
                    val savedOrderId = veryfingCode
                    mViewModel.getReceipt(purchase!!, savedOrderId) { res ->
                        // The back end's verdict goes to the payResult observer (ActivityObserver).
                        mViewModel.payResult.value = res.data
                        if (res.isSucces) { // 服务器返回已正常处理
                            // msg "ok" shows the success toast and closes the page; any other
                            // message goes to onOrderFailed, which only logs.
                            if (res.isSucces && res.data?.msg == "ok") {
                                onChargeSuccess(selectVipProduct)
                            } else {
                                onOrderFailed(selectVipProduct)
                            }
                        } else {
                            if (res.responseCode == ErrorInfo.ERROR_DEVICE_NOT_LOGIN) {
                                // When the device is not logged in, the purchase is cached for
                                // later only when the order id is above 10; for example, id 57 is
                                // cached and id 5 is not.
                                if (savedOrderId > 10) {
                                    paymentKit?.saveToSpCacheOrders(
                                        savedOrderId,
                                        purchase.products.firstOrNull() ?: "",
                                        purchase
                                    )
                                }
                            } else {
                                // Passing true means onChargeError shows no toast.
                                onChargeError(selectVipProduct, true, res.responseMsg)
                            }
                        }
                    }
                }
            } else {
                // 0 is a cancel with a toast, -1 caches the purchase silently, and any other
                // negative code caches it under that code and shows the in-progress toast.
                when (veryfingCode) {
                    0 -> {
                        // 取消支付，用户没有进行支付
                        onChargeCancel(selectVipProduct)
                    }
                    -1 -> {
                        paymentKit?.saveToSpCacheOrders(-1, purchase?.products?.firstOrNull() ?: "", purchase)
                    }
                    else -> {
                        paymentKit?.saveToSpCacheOrders(veryfingCode, purchase?.products?.firstOrNull() ?: "", purchase)
                        onChargeHolding(selectVipProduct)
                    }
                }
            }
        }
    }

    override fun onBillingFlow(orderId: Int, isPullWindowSuccess: Boolean) {
        // Only logs.
        addLog("onBillingFlow... orderId = $orderId isPullWindowSuccess = $isPullWindowSuccess ")
    }

    override fun onOrderFailed(product: VipProduct?) {
        // Only logs; nothing is shown to the user.
        addLog("onOrderFailed...")
    }

    /**
     * 向服务器请求订单
     */
    fun getOrder() {
        // Without a payment kit no order can be made, so the register dialog is shown on the main
        // thread instead.
        if (paymentKit == null) {
            runOnUiThread { requestBindEmail() }
            return
        }
        // 获取到在 vipProductList 出的订阅信息中合适的商品（用于支付的商品）
        selectVipProduct = findVipProduct(mType)

        // 获取到 orderId
        selectVipProduct?.let {
            // The order id comes back through the orderInfo observer. If no shown product matches
            // mType, nothing is requested.
            mViewModel.getOrderId(it.skuId)
        }
    }


    /**
     * 用户取消购买
     */
    override fun cancelPay() {
        // Only logs.
        addLog("cancelPay...")
    }

    /**
     * 进入反馈和求助界面
     */
    private fun requestBindEmail() {
        // The dialog text is the title, a newline and then the notice; each notice line starts
        // with a space.
        val title = getResText(R.string.register_dialog_title)
        val notice =
            " ${getResText(R.string.register_dialog_content_part_1)}\n ${getResText(R.string.register_dialog_content_tip_2)}"
        val content = "$title\n$notice"
        val okStr = getResText(R.string.register_dialog_base_button)
        val dialog =
            MyAppDialog(this, title, notice, 2, okStr).apply { show() }
        // The view may be missing from the dialog, so every use of it below is null-safe.
        val textView = dialog.xtoast.findViewById<TextView>(R.id.tagetSpannableTV)
        val ssb = SpannableString(content)
        // 给指定的字符串添加点击事件（只需修改改字符串修改为需要添加点击事件的字符串即可）
        val linkText = getResText(R.string.register_dialog_content_3)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Tapping the link closes the dialog and opens the email page.
            override fun onClick(widget: View) {
                dialog.xtoast.cancel()
                val intent = Intent(this@VipPremiumActivity, WebActivity::class.java)
                intent.putExtra("title", getResText(R.string.menu_email_us))
                intent.putExtra("url", "https://www.app-legal.example/email.html")
                intent.putExtra("inner_app", true)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The link is drawn bold, underlined and in the accent color.
                ds.color = getResColor(R.color.color_03C1CE)
                ds.isFakeBoldText = true
                ds.isUnderlineText = true // 设置下划线
            }
        }
        // The clickable part is the last linkText.length characters of content, so content must
        // end with that text. For example, a 120-character content and a 10-character linkText
        // give the span 110..120. linkText must not be longer than content, or the start goes
        // negative.
        ssb.setSpan(
            clickableSpan,
            content.length - linkText.length,
            content.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.movementMethod = LinkMovementMethod.getInstance() // 开始响应点击事件
        textView?.text = ssb
    }

    fun addLog(log: String) {
        // Pushes the line onto the app log dispatcher's task queue.
        UserAppLogDispatcher.Builder.dispatcher.pushTask(log)
    }

    /**
     * 用户已取消订单
     */
    private fun onChargeCancel(product: VipProduct?) {
        // The toast is the plan price followed by the cancel text.
        val msg = "${product?.price} ${getResText(R.string.cancel_charge)}"
        ToastUtils.show(msg)
    }

    private fun onChargeError(product: VipProduct?, isOrderError: Boolean, msg: String) {
        val message = "${product?.price} $msg"
        // A toast appears only when isOrderError is false.
        if (!isOrderError) {
            ToastUtils.show(message)
        }
    }

    private fun onChargeHolding(product: VipProduct?) {
        // The toast is the plan price followed by the in-progress text.
        val msg = "${product?.price} ${getResText(R.string.buy_in_pay)}"
        ToastUtils.show(msg)
    }

    private fun onChargeSuccess(product: VipProduct?) {
        val msg = "${product?.price} ${getResText(R.string.subscribed)}"
        ToastUtils.show(msg)
        // A confirmed purchase closes the page.
        processVipOrder()
    }

    private fun processVipOrder() {
        finish()
    }

    private fun onGoogleServiceError(msg: String) {
        addLog("Google Play : $msg")
        // Nothing is shown while the activity is finishing. Retry (id 1) closes the dialog and
        // fetches the products again; id 2 closes the page.
        if (!isFinishing) {
            gogleServerErrorDialog?.xtoast?.cancel()
            gogleServerErrorDialog =
                MyAppDialog(this, "Status", msg, 1, "Retry", getResText(R.string.cancel)).apply {
                    onClickListener = VipPremiumActivityViewsClickListener(this@VipPremiumActivity)
                    show()
                }
        }
    }

    private fun onLoginStatusChanged(message: RxBusMessage) {
        // A payload that is not a Boolean gives null, and nothing happens.
        val isFirstLogin = message.message as? Boolean
        if (isFirstLogin != null) {
            if (isFirstLogin) {
            }
        }
    }


    override fun finish() {
        try {
            // The pager's pending messages and its handler thread are stopped before the activity
            // finishes.
            if (mDatabind.rvpBelongs.handler != null) {
                mDatabind.rvpBelongs.isPause = true
                mDatabind.rvpBelongs.handler.removeMessages(0)
                mDatabind.rvpBelongs.handlerThread?.quitSafely()
            }
            super.finish()
            paymentKit?.run {
                // The billing connection is ended only when a client exists and the kit reports it
                // connected.
                if (billingClient != null && this.isGoogleServiceConnected) {
                    try {
                        billingClient?.endConnection()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

}
