/*
 * Launches support screens directly under Robolectric and checks what they show, the intents they
 * start and the reports the back end records. started() reads those intents from the activity's
 * shadow one at a time. The custom-support test brings up the home screen first so that a user id
 * exists. The web-page test plays the WebView engine's part by calling the page's WebViewClient
 * itself. @After clears the JVM-wide uncaught-exception handler.
 */
package free.vpn.x.secure.master.vpn

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import free.vpn.x.secure.master.vpn.activities.AboutUsActivity
import free.vpn.x.secure.master.vpn.activities.ConnectListActivity
import free.vpn.x.secure.master.vpn.activities.CustomSupportActivity
import free.vpn.x.secure.master.vpn.activities.EmailUsActivity
import free.vpn.x.secure.master.vpn.activities.HelpSupportActivity
import free.vpn.x.secure.master.vpn.activities.SettingsActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import host.AppHost
import host.WithBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Help and support, feedback, custom support, about, the in-app web page, and the screens nothing starts. */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest : WithBackend() {

    @After
    fun oneProcess() = Thread.setDefaultUncaughtExceptionHandler(null)

    /**
     * Removes and returns the activity's next started intent, or null when nothing was started.
     */
    private fun started(a: android.app.Activity) = shadowOf(a).nextStartedActivity

    @Test
    fun helpTopicsOpenTheWebPageAndTheContactPanelLeadsToTheFeedbackScreen() {
        val help = AppHost.launch(HelpSupportActivity::class.java)
        assertTrue(AppHost.tap(help, help.getString(R.string.using_app)))
        val web = started(help)
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // The using_app topic opens the help page at its #/2 fragment.
        assertTrue(web.getStringExtra("url")!!.endsWith("#/2"))

        AppHost.tap(help, help.getString(R.string.email_us))
        // email_us shows the contact panel over the main help layout.
        assertTrue(help.mDatabind.clFaqDetails.isShown)
        assertFalse(help.mDatabind.clHelpMain.isShown)
        // back closes the panel first
        AppHost.back(help)
        assertFalse(help.isFinishing)
        assertTrue(help.mDatabind.clHelpMain.isShown)

        AppHost.tap(help, help.getString(R.string.email_us))
        // The login topic opens the feedback screen with email_type 2 and the topic's label as the
        // type name.
        AppHost.tap(help, help.getString(R.string.login))
        val email = started(help)
        assertEquals(EmailUsActivity::class.java.name, email.component?.className)
        assertEquals(2, email.getIntExtra("email_type", -1))
        assertEquals(help.getString(R.string.login), email.getStringExtra("email_type_name"))
    }

    @Test
    fun feedbackWaitsForAValidEmailThenGoesToTheBackEndAndThePageCloses() {
        val intent = Intent().putExtra("email_type", 3).putExtra("email_type_name", "VPN connection")
        val page = AppHost.launch(EmailUsActivity::class.java, intent)
        // The subject field is filled from the email_type_name extra.
        assertEquals("VPN connection", page.mDatabind.etSubject.text.toString())
        AppHost.type(page, "et_email_address", "not-an-email")
        AppHost.type(page, "et_issue", "It does not connect")
        AppHost.tap(page, "bt_submit")
        AppHost.settle()
        assertFalse(page.isFinishing)
        // An invalid address keeps the page open, gives the field the shape_round_border_bg_e5
        // border and sends nothing.
        assertEquals(R.drawable.shape_round_border_bg_e5, shadowOf(page.mDatabind.etEmailAddress.background).createdFromResId)
        assertEquals(0, server.reports("Feedback.submit").size)

        AppHost.type(page, "et_email_address", "a@b.com")
        AppHost.tap(page, "bt_submit")
        // Allows time for the submission to reach the back end and for the page to close.
        AppHost.settle(3000)
        // single fails on zero or several reports, which confirms that only the valid attempt was
        // sent.
        val sent = server.reports("Feedback.submit").single()
        assertEquals("a@b.com", sent.get("email").asString)
        assertEquals("VPN connection", sent.get("subject").asString)
        assertEquals("It does not connect", sent.get("issue").asString)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aCustomSupportRowOpensWhatsAppWithTheUidAndReportsItsType() {
        AppHost.home()
        val uid = UserInfo.currentUserInfo.uid
        // A user with a positive uid exists once the home screen has started.
        assertTrue(uid > 0)
        val support = AppHost.launch(CustomSupportActivity::class.java)
        AppHost.tap(support, "tv_faq_slow")
        // a second tap within the click lock's 500 ms does nothing
        AppHost.tap(support, "tv_faq_slow")
        AppHost.settle()
        // The intent targets the chat app's package. Its decoded link text carries the uid and the
        // slow_speed message.
        val chat = started(support)
        assertEquals("com.whatsapp", chat.`package`)
        val link = chat.data.toString()
        assertTrue(link, link.startsWith("https://wa.me/15550100123?text="))
        assertTrue(link, java.net.URLDecoder.decode(link, "UTF-8").contains("$uid. Message: " + support.getString(R.string.slow_speed)))
        // Nothing else was started, so the second tap was ignored.
        assertNull(started(support))
        assertEquals("2", server.reports("Report.reportFeed").single().get("type").asString)
    }

    @Test
    fun aboutShowsTheVersionAndItsRowsOpenTheirTargets() {
        // Launches the screen and lets it run for 3000 ms before the checks.
        val about = AppHost.launch(AboutUsActivity::class.java, millis = 3000)
        assertTrue(AppHost.texts(about).contains("V1.0"))
        // Taps a row by its label and returns the intent that the tap started.
        val open = { label: Int -> AppHost.tap(about, about.getString(label)); started(about) }
        // no app identity in the config: the store page of the app itself
        assertTrue(open(de.blinkt.openvpn.R.string.txt_rate_us).data.toString().endsWith("id=" + about.packageName))
        // The policy and terms rows open the in-app web page with these URLs.
        assertEquals("https://www.exampleapp.example/privacy.html", open(de.blinkt.openvpn.R.string.privacy_policy).getStringExtra("url"))
        assertEquals("https://www.exampleapp.example/tos.html", open(de.blinkt.openvpn.R.string.txt_terms_of_service).getStringExtra("url"))
        assertTrue(open(de.blinkt.openvpn.R.string.follow_facebook).data.toString().endsWith("-200000000000002"))
        val instagram = open(de.blinkt.openvpn.R.string.follow_instagram)
        assertEquals("com.instagram.android", instagram.`package`)
        assertTrue(instagram.data.toString().contains("/example.vpn/"))
    }

    /**
     * WebView loads no page under Robolectric: the test plays the engine's part and calls the
     * page's WebViewClient as Android's WebView does.
     */
    @Test
    fun theWebPageTakesThePageTitleKeepsLinksInsideSendsMailOutAndWalksBack() {
        val noUrl = AppHost.launch(WebActivity::class.java, Intent().putExtra("title", "T"))
        // Without a url extra the page finishes at once.
        assertTrue(noUrl.isFinishing)

        val intent = Intent().putExtra("title", "Help").putExtra("url", "https://h.example/faq/index.html#/2")
        val page = AppHost.launch(WebActivity::class.java, intent)
        val web = page.mDatabind.wvWeb
        val client = shadowOf(web).webViewClient
        assertEquals("Help", page.mDatabind.includeBar.btvPageTitle.text.toString())
        // Robolectric's WebView has no title, so a subclass supplies "About xVPN". The bar then
        // reads "ABOUT " followed by app_name in upper case.
        client.onPageFinished(object : WebView(page) { override fun getTitle() = "About xVPN" }, "https://h.example/a")
        assertEquals("ABOUT " + page.getString(me.hgj.jetpackmvvm.R.string.app_name).uppercase(), page.mDatabind.includeBar.btvPageTitle.text.toString())

        // A link on the same site returns true, loads in the same WebView and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://h.example/faq/index.html#/5"))
        assertEquals("https://h.example/faq/index.html#/5", shadowOf(web).lastLoadedUrl)
        assertNull(started(page))
        // A mailto link starts a chooser that wraps an ACTION_SENDTO intent.
        client.shouldOverrideUrlLoading(web, "mailto:help@h.example")
        val chooser = started(page)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SENDTO, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // Two history entries mean the view can go back, so the back key calls goBack once and
        // leaves the page open.
        shadowOf(web).pushEntryToHistory("https://h.example/faq/index.html#/2")
        shadowOf(web).pushEntryToHistory("https://h.example/faq/index.html#/5")
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
    }

    @Test
    fun theConnectAnimationAndSettingsOpenWhenStarted() {
        val connect = AppHost.launch(ConnectListActivity::class.java)
        // The connect screen shows its cancel label.
        assertTrue(AppHost.texts(connect).contains(connect.getString(R.string.cancel)))
        // the earth picture gives way to the animation while it plays, and comes back when the page closes
        assertNull(connect.mDatabind.sivEarth.background)
        assertEquals(View.VISIBLE, connect.mDatabind.avConnEarth.visibility)
        AppHost.tap(connect, "iv_back")
        assertTrue(connect.isFinishing)
        // Closing the page puts the vpn_earth_dis drawable back on the earth view.
        assertEquals(de.blinkt.openvpn.R.drawable.vpn_earth_dis, shadowOf(connect.mDatabind.sivEarth.background).createdFromResId)

        val settings = AppHost.launch(SettingsActivity::class.java)
        // The first two texts are the settings title and the re_install row.
        assertEquals(
            listOf(settings.getString(R.string.nav_settings), settings.getString(de.blinkt.openvpn.R.string.re_install)),
            AppHost.texts(settings).take(2)
        )
    }
}
