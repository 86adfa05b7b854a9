/*
 * Robolectric tests of the home screen's side menu, VIP-expired dialog, free-VIP badge and
 * notification prompt, each starting from a disconnected home. home() launches the screen and
 * stores it in the lateinit field that the other helpers read, so it must run first in each test.
 * Taps go through AppHost by visible string or id name. Results are read from the intents the
 * shadow recorded and from the texts of the windows over the home.
 */
package free.vpn.x.secure.master.vpn

import android.content.Intent
import android.provider.Settings
import free.vpn.x.secure.master.vpn.activities.AboutUsActivity
import free.vpn.x.secure.master.vpn.activities.HelpSupportActivity
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MainActivityLambda12
import free.vpn.x.secure.master.vpn.activities.MyAccountActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import host.AppHost
import host.WithBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's side menu, its VIP-expired dialog, free-VIP badge and notification prompt. */
@RunWith(RobolectricTestRunner::class)
class MenuAndDialogsTest : WithBackend() {

    /**
     * Clears any default uncaught exception handler so it does not carry into the next test run in
     * this process.
     */
    @After
    fun oneProcess() = Thread.setDefaultUncaughtExceptionHandler(null)

    private lateinit var home: MainActivity

    private fun home(): MainActivity = (AppHost.home() as MainActivity).also { home = it }

    /**
     * Collects the texts of every window over the home, such as dialogs and popups, so a dialog
     * counts as closed once its text is gone.
     */
    private fun overlayTexts() = AppHost.overlays(home).flatMap { AppHost.texts(it) }

    private fun text(id: Int) = home.getString(id)

    /**
     * nextStartedActivity removes and returns the oldest recorded intent, or null, so each call
     * consumes one intent.
     */
    private fun started() = shadowOf(home).nextStartedActivity

    @Test
    fun theSideMenuLeadsWhereItsItemsSay() {
        home()
        // Notification permission is not granted in this class, so a window can open over a fresh
        // home; Close is tapped first to clear it.
        AppHost.tap(home, text(R.string.btn_close))
        // the header leads a free device to premium
        val targets = listOf(
            R.string.upgrade_to_premium to VipPremiumActivity::class.java,
            R.string.my_account to MyAccountActivity::class.java,
            R.string.help_support to HelpSupportActivity::class.java,
            R.string.privacy_policy to WebActivity::class.java,
            R.string.about_us to AboutUsActivity::class.java
        )
        // Each round opens the menu, taps one label and expects that screen's intent; the menu
        // must have closed, so the next round can open it again.
        for ((label, screen) in targets) {
            AppHost.tap(home, "iv_menu")
            AppHost.settle()
            assertTrue(AppHost.tap(home, text(label)))
            assertEquals(screen.name, started()?.component?.className)
            AppHost.settle()
            assertFalse(home.menuUI!!.isShow)
        }
        // Share and select-server are checked apart because they open a chooser and a popup rather
        // than a screen.
        AppHost.tap(home, "iv_menu")
        AppHost.settle()
        AppHost.tap(home, text(R.string.share_app))
        assertEquals(Intent.ACTION_CHOOSER, started()?.action)
        AppHost.tap(home, text(R.string.select_server))
        AppHost.settle()
        assertTrue(home.serverListPopup!!.showing)
        assertFalse(home.menuUI!!.isShow)
    }

    @Test
    fun anExpiredVipRenewsOrTakesAFreeServerAndTheDialogCloses() {
        home()
        AppHost.tap(home, text(R.string.btn_close))
        // The profile says the trial has expired (the stand-in back end sells no VIP, so the
        // answer of User.getProfile is given here).
        MainActivityLambda12<UserProfile>(home, 4).getData(UserProfile().apply { expireType = UserProfile.EXPIRED_TRAIL })
        AppHost.settle()
        assertTrue(overlayTexts().contains(text(R.string.vip_expired_trial_desc)))
        // On the trial dialog, kneesalt starts premium and closes the dialog.
        AppHost.tap(home, text(R.string.kneesalt))
        assertEquals(VipPremiumActivity::class.java.name, started()?.component?.className)
        assertFalse(overlayTexts().contains(text(R.string.kneesalt)))

        MainActivityLambda12<UserProfile>(home, 4).getData(UserProfile().apply { expireType = UserProfile.EXPIRED_RECHARGE })
        AppHost.settle()
        assertTrue(overlayTexts().contains(text(R.string.vip_expired_paid_desc)))
        // On the paid dialog, nameharmonica closes it, makes a free server current and starts the
        // VPN consent screen, the first step of a connect.
        AppHost.tap(home, text(R.string.nameharmonica))
        AppHost.settle()
        assertFalse(overlayTexts().contains(text(R.string.nameharmonica)))
        assertFalse(AppProfile.currentServerInfo!!.isVipServer)
        assertEquals(AppHost.VPN_CONSENT, started()?.component)
    }

    @Test
    fun theFreeVipBadgeAndTheNotificationPrompt() {
        home()
        // Without the notification permission, a fresh home shows the prompt, and "open" leads to
        // this app's notification settings.
        assertTrue(overlayTexts().contains(text(R.string.tip_open_notify_1)))
        AppHost.tap(home, text(R.string.tip_open_notify_open))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started()?.action)
        AppHost.settle()
        assertFalse(overlayTexts().contains(text(R.string.tip_open_notify_1)))

        assertTrue(home.mDatabind.ivVipWeal.isShown)
        // The free-VIP badge counts down in hh:mm:ss form.
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d").matches(home.mDatabind.tvVipWealTime.text))
        AppHost.tap(home, "iv_vip_weal")
        AppHost.settle()
        assertTrue(overlayTexts().contains(text(R.string.free_vip_dialog_text)))
        AppHost.tap(home, text(R.string.free_vip_dialog_action))
        AppHost.settle()
        assertFalse(overlayTexts().contains(text(R.string.free_vip_dialog_text)))
        // The badge's own close hides it for good on this screen.
        AppHost.tap(home, "iv_tip_close")
        assertFalse(home.mDatabind.ivVipWeal.isShown)

        // back from another screen: the prompt waits for its cooldown
        AppHost.tap(home, "iv_menu")
        AppHost.settle()
        AppHost.tap(home, text(R.string.about_us))
        val about = AppHost.follow(home)!!
        AppHost.back(about)
        // The same home comes back from About Us, and the prompt stays away while its cooldown
        // runs.
        assertEquals(home, AppHost.follow(about))
        AppHost.settle()
        assertFalse(overlayTexts().contains(text(R.string.tip_open_notify_1)))
    }
}
