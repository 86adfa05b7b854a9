/*
 * Robolectric tests of the start path against the test back end from WithBackend. SplashActivity
 * sends a first start to PrivacyActivity and a consented start to MainActivity. PrivacyActivity's
 * continue button needs its box ticked before it logs in. started reads which activity a screen
 * launched, without running it. Each test checks the route by class name, then the side effects in
 * SPUtils and the Room key-value cache.
 */
package free.vpn.x.secure.master.vpn

import android.text.Spanned
import android.text.style.ClickableSpan
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.PrivacyActivity
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.utils.KMRoomUtils
import free.vpn.x.secure.master.vpn.utils.SPUtils
import host.AppHost
import host.WithBackend
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start's jobs: first start, the privacy screen, its links, a later start. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : WithBackend() {

    /** One Application per process on a device: its crash handler must not chain to the last test's. */
    @After
    fun oneProcess() = Thread.setDefaultUncaughtExceptionHandler(null)

    /**
     * Null when the activity started nothing, which is how the consent test sees that no screen
     * opened.
     */
    private fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity?.component?.className

    @Test
    fun firstStartShowsThePrivacyScreen() {
        val splash = AppHost.launch(SplashActivity::class.java)
        assertEquals(PrivacyActivity::class.java.name, started(splash))
    }

    @Test
    fun nextWithoutTheBoxAsksForConsent() {
        val privacy = AppHost.launch(PrivacyActivity::class.java)
        privacy.binding.btvContinue.performClick()
        // Without the box ticked, the continue button only shows the need-privacy toast and starts
        // nothing.
        assertEquals(privacy.getString(R.string.message_need_privacy), ShadowToast.getTextOfLatestToast())
        assertNull(started(privacy))
    }

    @Test
    fun tickedNextLogsInAndOpensHome() {
        // The third argument gives the launch 3000 ms before the test goes on.
        val privacy = AppHost.launch(PrivacyActivity::class.java, null, 3000)
        privacy.binding.cbPrivacy.performClick()
        privacy.binding.btvContinue.performClick()
        AppHost.settle(3000)
        // The ticked continue leaves a non-empty token and privacy_sign "1" in SPUtils, then opens
        // home.
        assertTrue(SPUtils.getSingle("token").isNotEmpty())
        assertEquals("1", SPUtils.getSingle("privacy_sign"))
        val home = AppHost.next(privacy)!!
        assertTrue(home is MainActivity)
        assertFalse(home.isFinishing)
    }

    @Test
    fun backEndDownShowsCheckNetworkAndStays() {
        UserInfo.currentUserInfo = UserInfo()      // a fresh process: no login held in memory by an earlier test
        // Points every request at a local port, so the login after continue cannot reach the back
        // end.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:9")
        try {
            val privacy = AppHost.launch(PrivacyActivity::class.java)
            privacy.binding.cbPrivacy.performClick()
            privacy.binding.btvContinue.performClick()
            AppHost.settle(3000)
            // The failed login shows the check-network toast and keeps the privacy screen open.
            assertEquals(privacy.getString(R.string.str_check_net_txt), ShadowToast.getTextOfLatestToast())
            assertFalse(privacy.isFinishing)
        } finally {
            // Restores the test back end's domain, failed assertions included, so later tests
            // reach it.
            RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl())
        }
    }

    @Test
    fun termsAndPrivacyLinksOpenTheWebPage() {
        val privacy = AppHost.launch(PrivacyActivity::class.java)
        val text = privacy.binding.btvPolicy.text as Spanned
        // Each clickable span in the policy text must start a WebActivity whose url extra is an
        // https address.
        for (span in text.getSpans(0, text.length, ClickableSpan::class.java)) {
            span.onClick(privacy.binding.btvPolicy)
            val web = shadowOf(privacy).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertTrue(web.getStringExtra("url")!!.startsWith("https://"))
        }
    }

    @Test
    fun laterStartSkipsPrivacyAndAppliesTheConfig() {
        // A stored privacy_sign of "1" counts as consent already given, so the splash goes
        // straight to home.
        SPUtils.setSingle("privacy_sign", "1")
        val splash = AppHost.launch(SplashActivity::class.java, null, 3000)
        assertEquals(MainActivity::class.java.name, started(splash))
        // The fetched server config is cached under server_config_cache, and it mentions "ping".
        assertTrue(KMRoomUtils.appRoomCache.getKV("server_config_cache")!!.contains("ping"))
    }

    /** A cached config that does not parse is skipped, and the fresh one still loads. */
    @Test
    fun aBrokenCachedConfigStillLoadsTheFreshOne() {
        SPUtils.setSingle("privacy_sign", "1")
        // initKPDao runs before addKV. The stored "{" is a config that cannot be parsed.
        KMRoomUtils.appRoomCache.run { initKPDao(); addKV("server_config_cache", "{") }
        AppHost.launch(SplashActivity::class.java, null, 3000)
        // The broken cache was replaced by the fresh config from the back end.
        assertTrue(KMRoomUtils.appRoomCache.getKV("server_config_cache")!!.contains("ping"))
    }
}
