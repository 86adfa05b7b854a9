/*
 * Robolectric tests that drive the account screens through AppHost taps and typing against a local
 * back end. The helper other plays a second device by posting form requests to the same back end.
 * myAccount, logIn and loggedIn walk from home to My account and through the login. members reads
 * the device list the back end holds for an account. After each step, the tests check both the
 * screen and the server.
 */
package free.vpn.x.secure.master.vpn

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import free.vpn.x.secure.master.vpn.activities.LoginActivity
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.activities.MyAccountActivity
import free.vpn.x.secure.master.vpn.activities.RegisterActivity
import free.vpn.x.secure.master.vpn.activities.VipPremiumActivity
import free.vpn.x.secure.master.vpn.activities.WebActivity
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The account screens: log in, register, my account and its devices, sign out, kick, the kicked device's dialog, upgrade. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Set in up before each test. other and members send their requests to its baseUrl.
     */
    private lateinit var server: BackendServer

    /** A fresh back end each test: the accounts and devices of one test do not reach the next. */
    @Before
    fun up() {
        server = AppHost.startBackend()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun down() {
        // Drops any crash handler the app installed during the test, so the next test's
        // Application does not chain to it.
        Thread.setDefaultUncaughtExceptionHandler(null)
        server.stop()
    }

    /** Another device's request to the back end, as its app would send it. */
    private fun other(deviceId: String, vararg fields: Pair<String, String>): JsonObject {
        // Builds a form body with deviceId appended last, URL-encoding only the values. For
        // example, ("action" to "Team.logout") from phone-6 becomes
        // "action=Team.logout&deviceId=phone-6".
        val body = (fields.toList() + ("deviceId" to deviceId)).joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        // Every action goes to the same endpoint, and the action field selects what the back end
        // does.
        val c = URL(server.baseUrl() + "index.php").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole reply and parses it as one JSON object. A reply that is not an object
        // makes the test fail here.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /**
     * The members array of response_data.team_info in the profile as deviceId sees it. Its size is
     * the account's device count.
     */
    private fun members(deviceId: String) =
        other(deviceId, "action" to "User.getProfile").getAsJsonObject("response_data").getAsJsonObject("team_info").getAsJsonArray("members")

    private fun str(a: Activity, id: Int) = a.getString(id)

    /**
     * The texts of every overlay window on top of the activity, such as dialogs.
     */
    private fun overlayTexts(a: Activity) = AppHost.overlays(a).flatMap { AppHost.texts(it) }

    /** Home, the side menu, My account. */
    private fun myAccount(): MyAccountActivity {
        val home = AppHost.home() as MainActivity
        AppHost.tap(home, "iv_menu")
        AppHost.settle()
        AppHost.tap(home, str(home, R.string.my_account))
        return AppHost.next(home) as MyAccountActivity
    }

    private fun logIn(from: Activity, email: String, password: String): LoginActivity {
        // Reuses a login screen that is already open. Otherwise it taps tv_sign_in and takes the
        // LoginActivity that tap started.
        val login = if (from is LoginActivity) from else { AppHost.tap(from, "tv_sign_in"); AppHost.settle(); AppHost.next(from) as LoginActivity }
        AppHost.type(login, "et_email", email)
        AppHost.type(login, "et_password", password)
        // tv_create submits the login, and settle lets the request and its reply run before the
        // caller checks anything.
        AppHost.tap(login, "tv_create")
        AppHost.settle()
        return login
    }

    @Test
    fun logInChecksItsInputThenShowsMyAccount() {
        // tablet-2 registers the account first, so it is the account's main device and one of its
        // devices.
        other("tablet-2", "action" to "Team.Register", "email" to "anna@mail.example", "password" to "secret123")
        val account = myAccount()
        val login = logIn(account, "anna@mail.example", "")
        // one field empty: the button stays inactive and nothing is sent
        assertFalse(login.mViewModel.canSendLogin)
        assertFalse(login.isFinishing)
        // A non-empty but short password is refused with a message before any login succeeds.
        logIn(login, "anna@mail.example", "short")
        assertTrue(AppHost.texts(login).contains(str(login, R.string.password_too_short)))
        logIn(login, "anna@mail.example", "wrong-password")
        assertTrue(AppHost.texts(login).contains(str(login, R.string.ei_wrong_password)))
        // the account is full (5 devices): the limit dialog
        for (i in 3..6) other("phone-$i", "action" to "Team.login", "email" to "anna@mail.example", "password" to "secret123")
        // phone-3 to phone-6 are four logins; with tablet-2 that is five devices, so this device
        // would be the sixth and gets the limit dialog.
        logIn(login, "anna@mail.example", "secret123")
        assertTrue(overlayTexts(login).contains(str(login, R.string.title_turn_on)))
        assertFalse(login.isFinishing)
        // Logging phone-6 out frees one place, so this login succeeds. That makes five devices:
        // tablet-2, phone-3 to phone-5 and this one, as checked below.
        other("phone-6", "action" to "Team.logout")
        logIn(login, "anna@mail.example", "secret123")
        assertTrue(login.isFinishing)
        // A successful login closes the login screen and leads back to the My account screen it
        // came from.
        assertTrue(AppHost.follow(login) === account)
        AppHost.settle()
        // The name shown is the part of the email before the @.
        assertEquals("anna", account.mDatabind.tvSignIn.text.toString())
        assertEquals(5, members("tablet-2").size())
    }

    @Test
    fun registerFromTheUnregisteredDialogAndItsLinks() {
        other("tablet-2", "action" to "Team.Register", "email" to "taken@mail.example", "password" to "secret123")
        val account = myAccount()
        // An unregistered email opens the unregistered dialog instead of logging in.
        val login = logIn(account, "new.user@mail.example", "secret123")
        // the unregistered email: "Later" only closes the dialog, "Create account" opens the form
        AppHost.tap(login, str(login, R.string.later))
        assertTrue(AppHost.overlays(login).isEmpty() && AppHost.next(login) == null)
        // Each call logs in again to reopen the dialog, then takes "Create account" to a new
        // RegisterActivity.
        fun form(): RegisterActivity {
            logIn(login, "new.user@mail.example", "secret123")
            AppHost.tap(login, str(login, R.string.tip_create))
            AppHost.settle()
            return AppHost.next(login) as RegisterActivity
        }
        var register = form()
        val links = register.mDatabind.tvPolicyTerms.text as Spanned
        val spans = links.getSpans(0, links.length, ClickableSpan::class.java)
        // zip pairs the spans with the pages in order, the first span with tos.html and the second
        // with privacy.html. It stops at the shorter list, so any further span goes unchecked.
        for ((span, page) in spans.zip(listOf("tos.html", "privacy.html"))) {
            span.onClick(register.mDatabind.tvPolicyTerms)
            AppHost.settle()
            val web = AppHost.next(register) as WebActivity
            assertTrue(web.intent.getStringExtra("url")!!.endsWith(page))
            AppHost.back(web)
            assertTrue(AppHost.follow(web) === register)
        }
        // "Sign in" leads back to the login
        val signIn = register.mDatabind.tvSignIn.text as Spanned
        // single fails the test unless the sign-in text holds exactly one clickable span.
        signIn.getSpans(0, signIn.length, ClickableSpan::class.java).single().onClick(register.mDatabind.tvSignIn)
        AppHost.settle()
        assertTrue(AppHost.follow(register) === login)
        // The form closed on "Sign in", so a new one is opened for the creation checks.
        register = form()
        fun create(email: String, confirm: String = "secret123") {
            AppHost.type(register, "et_email", email)
            AppHost.type(register, "et_password", "secret123")
            AppHost.type(register, "et_password_confirm", confirm)
            AppHost.tap(register, "tv_create")
            AppHost.settle()
        }
        // the confirmation empty, then differing: nothing is sent, the form stays and marks the field
        create("new.user@mail.example", "")
        // A confirmation that differs from the password by one character is kept from sending,
        // like the empty one before it, and the field's text turns to the error colour.
        create("new.user@mail.example", "secret124")
        assertFalse(register.isFinishing)
        assertEquals(register.getColor(R.color.error_text), register.mDatabind.etPasswordConfirm.currentTextColor)
        // An email that tablet-2 already registered keeps the form open with the ei_registered
        // message.
        create("taken@mail.example")
        assertFalse(register.isFinishing)
        assertTrue(AppHost.texts(register).contains(str(register, R.string.ei_registered)))
        create("new.user@mail.example")
        // registered and logged in: the form and the login close, my account shows the account
        assertTrue(AppHost.follow(register) === account)
        AppHost.settle()
        assertEquals("new.user", account.mDatabind.tvSignIn.text.toString())
    }

    /** My account, logged in to an account that a second device ("tablet-2") registered. */
    private fun loggedIn(): MyAccountActivity {
        other("tablet-2", "action" to "Team.Register", "email" to "anna@mail.example", "password" to "secret123")
        val account = myAccount()
        // Fails unless the login closes straight back to this My account screen.
        assertTrue(AppHost.follow(logIn(account, "anna@mail.example", "secret123")) === account)
        AppHost.settle()
        return account
    }

    /**
     * Only the rows the RecyclerView has laid out as children, not every adapter item.
     */
    private fun rows(account: MyAccountActivity) = account.mDatabind.rvDevices.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    @Test
    fun myAccountShowsTheUserVipStateAndDevices() {
        val account = loggedIn()
        val uid = UserInfo.currentUserInfo.uid.toString()
        assertEquals(uid, account.mDatabind.tvUserId.text.toString())
        // The account is not VIP, so the upgrade row offers upgrade_now.
        assertEquals(str(account, R.string.upgrade_now), account.mDatabind.tvUpgrade.text.toString())
        // the device list opens and closes
        assertFalse(account.mDatabind.rvDevices.isShown)
        AppHost.tap(account, "cl_devices")
        AppHost.settle()
        assertTrue(account.mDatabind.rvDevices.isShown)
        // Two rows: tablet-2 and this device.
        assertEquals(2, rows(account).size)
        AppHost.tap(account, "iv_devices_arrow")
        AppHost.settle()
        assertFalse(account.mDatabind.rvDevices.isShown)
        // copy the user id
        AppHost.tap(account, "iv_copy")
        AppHost.settle()
        val clipboard = account.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(uid, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // newToasts gives the toasts shown since its last call, so this one comes from the copy.
        assertTrue(AppHost.newToasts().contains(str(account, R.string.profile_editor_android_4_saved)))
        // a third device joins; pull to refresh shows it
        other("phone-3", "action" to "Team.login", "email" to "anna@mail.example", "password" to "secret123")
        // Pull-to-refresh fetches the profile again, and settle(3000) leaves time for the reply.
        account.mDatabind.srlLayout.autoRefresh()
        AppHost.settle(3000)
        assertEquals(3, UserInfo.userProfile.teamInfo.devicesNum)
        // The device count is shown as a text starting with "3".
        assertTrue(AppHost.texts(account).any { it.startsWith("3") })
    }

    @Test
    fun kickAnotherDeviceThenSignOut() {
        val account = loggedIn()
        AppHost.tap(account, "cl_devices")
        AppHost.settle()
        // rows: tablet-2 (the main device, no kick icon), this device, then a third device
        other("phone-3", "action" to "Team.login", "email" to "anna@mail.example", "password" to "secret123")
        account.mDatabind.srlLayout.autoRefresh()
        AppHost.settle(3000)
        // The third row is phone-3, after tablet-2 and this device.
        val third = rows(account)[2]
        // Opens the kick dialog from the row's delete icon, answers it with the given button, and
        // checks the dialog is gone.
        fun kick(button: Int) {
            third.findViewById<View>(R.id.iv_del_device).performClick()
            AppHost.settle()
            assertTrue(overlayTexts(account).contains(str(account, R.string.kick_out)))
            AppHost.tap(account, str(account, button))
            AppHost.settle()
            assertTrue(AppHost.overlays(account).isEmpty())
        }
        // Cancelling keeps all three devices on the back end.
        kick(R.string.cancel)
        assertEquals(3, members("tablet-2").size())
        // Kicking removes phone-3 on the back end and from the adapter.
        kick(R.string.kick_out)
        assertEquals(2, members("tablet-2").size())
        assertEquals(2, account.mViewModel.mDevAdapter.itemCount)
        // the kicked device is told on its next notification check
        assertEquals(1, other("phone-3", "action" to "Notification.getNotificationInfo").getAsJsonObject("response_data").get("notification_kick").asInt)
        // sign out, confirmed
        AppHost.tap(account, "cl_sign_out")
        AppHost.settle()
        // The sign-out dialog's confirming button carries the disconnect text.
        AppHost.tap(account, str(account, R.string.disconnect))
        AppHost.settle(3000)
        // Signing out leaves only tablet-2 on the account and turns the row back into sign_in,
        // with the sign-out row hidden.
        assertFalse(UserInfo.isDeviceAccountLogined())
        assertEquals(1, members("tablet-2").size())
        assertEquals(str(account, R.string.sign_in), account.mDatabind.tvSignIn.text.toString())
        assertFalse(account.mDatabind.clSignOut.isShown)
    }

    @Test
    fun aKickedDeviceIsToldOnItsNextResumeAndLedToLogIn() {
        val account = loggedIn()
        // The main device kicks this device's uid while this device is still on My account.
        other("tablet-2", "action" to "Team.kickUser", "uid" to UserInfo.currentUserInfo.uid.toString())
        // Going back resumes home, whose check finds the kick within the settle time.
        AppHost.back(account)
        val home = AppHost.follow(account) as MainActivity
        AppHost.settle(3000)
        assertTrue(overlayTexts(home).contains(str(home, R.string.account_changed)))
        AppHost.tap(home, str(home, R.string.sign_in))
        AppHost.settle()
        assertTrue(AppHost.overlays(home).isEmpty())
        // The dialog's sign_in button closes the dialog and opens a login that stays open.
        val login = AppHost.next(home)
        assertTrue(login is LoginActivity)
        assertFalse(login!!.isFinishing)
    }

    @Test
    fun upgradeOpensPremiumAndRestoreStartsTheRenewal() {
        val account = myAccount()
        AppHost.tap(account, "btv_upgrade_premium_view")
        AppHost.settle()
        val premium = AppHost.next(account)
        assertTrue(premium is VipPremiumActivity)
        // getIntExtra falls back to 0, so 4 shows that the caller put the "from" extra.
        assertEquals(4, premium!!.intent.getIntExtra("from", 0))
        AppHost.back(premium)
        assertTrue(AppHost.follow(premium) === account)
        // the resume's profile fetch comes back once, and no other fetch follows it
        val before = UserInfo.userProfile
        // Polls in 250 ms steps for up to 10 s until the resume's profile fetch replaces the
        // profile object.
        val end = System.currentTimeMillis() + 10000
        while (UserInfo.userProfile === before && System.currentTimeMillis() < end) AppHost.settle(250)
        val profile = UserInfo.userProfile
        AppHost.settle()
        // The same object after another settle, so no second fetch replaced it.
        assertSame(profile, UserInfo.userProfile)
        // a paid device (set here, as the back end never takes a payment) gets the restore row
        assertFalse(account.mDatabind.clRestorePurchase.isShown)
        // The profile is changed in memory, and checkShowUI redraws the rows from it.
        UserInfo.userProfile.vipType = UserProfile.TYPE_YEAR_VIP
        account.checkShowUI()
        AppHost.settle()
        AppHost.tap(account, "cl_restore_purchase")
        AppHost.settle()
        // The restore tap leaves a recharge operator set on the screen.
        assertNotNull(account.reChargeOperator)
        // UserInfo outlives the test in the process, so the VIP type is put back.
        UserInfo.userProfile.vipType = UserProfile.TYPE_NOT_VIP
    }
}
