/*
 * Drives the app's VIP flows under Robolectric against the back end set up by WithBackend, whose
 * `server.reports` lists the requests it received. Each test starts from a fresh install's home
 * screen through AppHost.home, then opens the premium screen, starts a renewal, settles an
 * unfinished order, opens the welcome page, runs the integrity check or follows links. The test
 * taps views or calls the app's callbacks, then runs AppHost.settle so posted and background work
 * lands. It then checks screen texts, windows over the screen, toasts, started activities and what
 * the back end recorded. Where the store or back end would answer, the test builds ProductDetails,
 * Purchase or PayResult itself and hands it to the app's callbacks.
 */
package free.vpn.x.secure.master.vpn

import android.text.Spanned
import android.text.style.ClickableSpan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.km.roomdb.AppRoomDB
import com.km.roomdb.models.PairKV
import free.vpn.x.secure.master.vpn.activities.IntegrityTokenCallback
import free.vpn.x.secure.master.vpn.activities.LoginActivity
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MainActivityLambda12
import free.vpn.x.secure.master.vpn.activities.OutstandingOrdersCallback
import free.vpn.x.secure.master.vpn.activities.VipExpiredClickListener
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.VipSubscriptionActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.IntegrityUtils
import host.AppHost
import host.WithBackend
import km.world.net.ovpn.PaymentInterface
import km.world.net.ovpn.paymodels.PayResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The VIP jobs: premium screen, buy, renewal, unfinished orders, welcome page, integrity check, links. */
@RunWith(RobolectricTestRunner::class)
class VipTest : WithBackend() {

    /**
     * Runs home() first so the splash, privacy and home screens are on the stack; launch then
     * pauses and stops home beneath the premium screen.
     */
    private fun premium(): VipPremiumActivity {
        AppHost.home()
        return AppHost.launch(VipPremiumActivity::class.java)
    }

    /** What the store would answer for a plan: test code only (the store here answers unavailable). */
    private fun storeDetails(productId: String, price: String): ProductDetails {
        // A single yearly pricing phase (billingPeriod P1Y, ISO 8601), priced in micros, so
        // 1000000 is one unit of the currency.
        val phase = JSONObject().put("formattedPrice", price).put("priceAmountMicros", 1000000).put("priceCurrencyCode", "USD")
            .put("billingPeriod", "P1Y").put("recurrenceMode", 1)
        val offer = JSONObject().put("basePlanId", "base").put("offerIdToken", "offer-token").put("offerTags", JSONArray())
            .put("pricingPhases", JSONArray().put(phase))
        val json = JSONObject().put("productId", productId).put("type", "subs").put("title", productId).put("name", productId)
            .put("description", "").put("skuDetailsToken", "details-token").put("subscriptionOfferDetails", JSONArray().put(offer))
        // ProductDetails is built through its declared String constructor by reflection, made
        // accessible; getDeclaredConstructor throws NoSuchMethodException if the billing library
        // lacks that constructor.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance(json.toString())
    }

    /** A purchase as the store would hand it over for an order: test code only. */
    private fun purchase(orderId: Int, productId: String) = Purchase(JSONObject().put("orderId", "GPA.0000-0000")
        .put("packageName", "free.vpn.x.secure.master.vpn").put("productId", productId).put("purchaseTime", 1)
        .put("purchaseState", 0).put("purchaseToken", "purchase-token").put("obfuscatedAccountId", "MQ==")
        .put("obfuscatedProfileId", JSONObject().put("id", orderId).toString()).put("acknowledged", false).toString(), "signature")

    /** Whether a window over [a] shows [text]. */
    private fun over(a: android.app.Activity, text: String) = AppHost.overlays(a).any { AppHost.texts(it).contains(text) }

    /**
     * Passed with the purchases to onPurchasesUpdated, so the kit takes the list as a successful
     * store answer.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @Test
    fun premiumShowsCachedPricesTheBackEndsPlansAndTheStoreStatus() {
        AppHost.home()
        // Saved before the screen is launched, so the premium screen shows this cached week price
        // without any store answer.
        AppRoomDB.getInstance(RuntimeEnvironment.getApplication()).pairKVDao().addKV(PairKV("goods_week_price", "$1.11"))
        val premium = AppHost.launch(VipPremiumActivity::class.java)
        assertTrue(AppHost.texts(premium).containsAll(listOf("$1.11", premium.getString(R.string.vipavantage_1))))
        // The back end's products, keyed for the store and matched to the plans.
        assertEquals(listOf("vip_week1", "vip_month1", "vip_year1"), premium.getVipProductList().map { it.key })
        // Plan numbers map to products in a different order from the list: 1 is week, 2 is year, 3
        // is month.
        assertEquals(listOf("vip_week1", "vip_year1", "vip_month1"), (1..3).map { premium.findVipProduct(it)!!.name })
        // Year (2) is selected when the screen opens; the week and month clicks below switch to 1
        // and 3.
        assertEquals(2, premium.mType)
        premium.mDatabind.clWeek.performClick()
        assertEquals(1, premium.mType)
        premium.mDatabind.clMonth.performClick()
        assertEquals(3, premium.mType)
        // The store can't match them: its status, with a retry that asks again.
        val status = premium.gogleServerErrorDialog!!
        assertTrue(over(premium, "Status") && over(premium, "Retry"))
        AppHost.tap(premium, "Retry")
        AppHost.settle()
        // Retry asks the store again, which fails again: a new dialog replaces this one, shows,
        // and the old one is hidden.
        assertTrue(premium.gogleServerErrorDialog !== status && premium.gogleServerErrorDialog!!.xtoast.isShowing)
        assertFalse(status.xtoast.isShowing)
    }

    @Test
    fun buyOrdersFromTheBackEndTheStoreAnswersUnavailableAndAReceiptIsRefused() {
        val premium = premium()
        val kit = premium.paymentKit!!
        val answers = ArrayList<String>()
        // Delegating to the screen keeps every other PaymentInterface callback working; only these
        // two are recorded, in the order the kit calls them.
        kit.paymentInterface = object : PaymentInterface by premium {
            override fun onBillingFlow(orderId: Int, opened: Boolean) { answers.add("sheet $orderId $opened") }
            override fun cancelPay() { answers.add("cancel") }
        }
        // Plan 2 is the default selection, so giving it store details lets the buy tap get past
        // the product lookup and order it.
        premium.findVipProduct(2)!!.skuDetails = storeDetails("vip_year1", "$39.99")
        AppHost.tap(premium, "tv_start_trial")
        AppHost.settle()
        val order = premium.mViewModel.orderInfo.value!!.orderId
        assertTrue(order > 0)
        // The store here is unavailable, so the purchase sheet reports opened as false, and
        // cancelPay follows.
        assertEquals(listOf("sheet $order false", "cancel"), answers)
        // The store hands over the purchase for that order: the back end refuses its receipt.
        AppHost.newToasts()
        kit.onPurchasesUpdated(ok, listOf(purchase(order, "vip_year1")))
        AppHost.settle()
        val receipt = server.reports("GooglePay.getReceipt").last()
        assertEquals("$order vip_year1", receipt["orderId"].asString + " " + receipt["productId"].asString)
        assertEquals(listOf(premium.getString(R.string.ei_subs_fail)), AppHost.newToasts())
        assertFalse(premium.isFinishing)
        // The back end's answer, given by the test: paid, the welcome page follows.
        premium.mViewModel.payResult.value = PayResult().apply { msg = "ok" }
        assertTrue(AppHost.next(premium) is VipSubscriptionActivity)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun renewalOrdersTheLastPlanAndEndsAtTheStore() {
        val home = AppHost.home() as MainActivity
        // Decides which plan the renewal orders; vip_month1 is index 1 of the product list.
        UserInfo.userProfile.lastProductId = "vip_month1"
        // Starts the renewal from the home screen; it creates home.reChargeOperator, which loads
        // the plans from the back end.
        VipExpiredClickListener(false, home).onPurchase(false)
        AppHost.settle()
        val operator = home.reChargeOperator!!
        assertEquals(listOf("vip_week1", "vip_month1", "vip_year1"), operator.getVipProductList().map { it.key })
        // The store can't match the products: no plan is ordered, the wait goes on.
        assertNull(operator.selectVipProduct)
        assertTrue(over(home, home.getString(R.string.loading)))
        // As the store would answer with the products' details: the last plan is ordered, the
        // store's purchase sheet answers unavailable and the wait ends.
        operator.getVipProductList()[1].skuDetails = storeDetails("vip_month1", "$7.99")
        // Calls the loaded callback by hand with the list that now holds month details, so the
        // operator matches lastProductId and orders it.
        operator.onVipProductLoaded(operator.getVipProductList(), false, "")
        AppHost.settle()
        assertEquals("vip_month1", operator.selectVipProduct!!.name)
        assertFalse(over(home, home.getString(R.string.loading)))
    }

    @Test
    fun unfinishedPurchaseOnTheFirstResumeIsSettledWithTheBackEnd() {
        val home = AppHost.home() as MainActivity
        // Created on the home screen's first resume, which checks for purchases the back end never
        // settled.
        assertNotNull(home.checkPaymentKit)
        // The store's answer to the check, a purchase whose receipt never reached the back end.
        MainActivityLambda12<Any>(home, 5).getData(purchase(700123, "vip_week1"))
        AppHost.settle()
        assertEquals("700123", server.reports("GooglePay.getReceipt").last()["orderId"].asString)
        // Until the back end answers, no bought notice is shown.
        assertFalse(over(home, home.getString(R.string.forever_vip_bought)))
        // The back end's answer, given by the test: paid.
        OutstandingOrdersCallback<Any>(home, purchase(700123, "vip_week1")).getData(PayResult().apply { msg = "ok" })
        // The notice comes from posted work, so the main looper runs longer before the check.
        AppHost.settle(500)
        assertTrue(over(home, home.getString(R.string.forever_vip_bought)))
    }

    @Test
    fun welcomePageRefreshesTheProfileAndCloses() {
        AppHost.home()
        // Kept by reference; opening the welcome page replaces the profile object.
        val before = UserInfo.userProfile
        val welcome = AppHost.launch(VipSubscriptionActivity::class.java)
        assertTrue(before !== UserInfo.userProfile)
        assertTrue(AppHost.texts(welcome).contains(welcome.getString(R.string.welcome_to_vip)))
        // Focus is what triggers the blurred background on clEnjoyBlur.
        welcome.onWindowFocusChanged(true)
        AppHost.settle()
        assertNotNull(welcome.mDatabind.clEnjoyBlur.background)
        // Cleared first, so the check after the tap proves the tap set it.
        AMConstants.globalFromRechargeRefreshUI = false
        AppHost.tap(welcome, "tv_enjoy_now")
        assertTrue(welcome.isFinishing)
        assertTrue(AMConstants.globalFromRechargeRefreshUI)
        // the flag goes with this test's process (under Robolectric it outlives it)
        AMConstants.globalFromRechargeRefreshUI = false
    }

    @Test
    fun integrityCheckFailsAtPlayAndTheBackEndRefusesAToken() {
        // Cleared so the check below proves the start made a new nonce.
        IntegrityUtils.nonce = ""
        val home = AppHost.home() as MainActivity
        // The upgrade check found the app unrecognised: a nonce, then Play's request, which fails.
        assertTrue(IntegrityUtils.nonce.isNotEmpty())
        assertFalse(IntegrityUtils.running)
        // Play's request fails, so no token has reached the back end yet.
        assertTrue(server.reports("Auth.decryptIntegrityToken").isEmpty())
        val observer = home.integrityObserver!!
        // Hands a token to the callback as Play would; the back end is asked to decrypt it exactly
        // once and refuses, leaving 0 in the observer.
        IntegrityTokenCallback(IntegrityUtils, home.mViewModel, observer).getData("token-from-test")
        AppHost.settle()
        assertEquals(0, observer.r.value)
        assertEquals("token-from-test", server.reports("Auth.decryptIntegrityToken").single()["integrity_token"].asString)
    }

    @Test
    fun termsPrivacySignInAndClose() {
        val premium = premium()
        val text = premium.mDatabind.tvSubscription.text as Spanned
        // Each clickable span is clicked in order; nextStartedActivity returns the started
        // WebActivity intent and removes it, so the next span's intent is read fresh.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(premium.mDatabind.tvSubscription)
            val page = shadowOf(premium).nextStartedActivity
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            page.getStringExtra("title") + " " + page.getStringExtra("url")
        }
        assertEquals(listOf("Terms of service https://www.app-legal.example/tos.html",
            "Privacy policy https://www.app-legal.example/privacy.html"), pages)
        // The sign-in view starts LoginActivity; the right icon then finishes the premium screen.
        AppHost.tap(premium, "tv_login")
        assertEquals(LoginActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        AppHost.tap(premium, "iv_right_icon")
        assertTrue(premium.isFinishing)
    }
}
