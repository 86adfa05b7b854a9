package host

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The README's start: the back end of stubs/ on this machine, then the app as Android starts it
 * (Robolectric creates OVPNApplication, then the launcher SplashActivity), following each activity
 * it starts and printing what each screen and the windows over it show. The system property `taps`
 * acts as a person's taps, one after the other: comma-separated view id names or shown texts, in
 * the windows over the screen first; `back` presses the back key; `name=text` types the text into
 * the field named so; `ime` presses the soft keyboard's action key (the focused field's IME action,
 * e.g. Search). The system property `activity` names the activity to launch in place of the
 * launcher (a class name, or `.Name` under the app's package), as Android's activity manager can.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val name = System.getProperty("activity").orEmpty()
        val cls = if (name.isEmpty()) SplashActivity::class.java
            else Class.forName(if (name.startsWith(".")) "free.vpn.x.secure.master.vpn$name" else name)
        AppHost.freeStorage()
        @Suppress("UNCHECKED_CAST")
        var screen: Activity = AppHost.launch(cls as Class<Activity>)
        val taps = System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.iterator()
        while (true) {
            screen = AppHost.follow(screen) ?: return println("== the app has no screen left")
            println("== " + AppHost.describe(screen))
            if (!taps.hasNext()) return
            val target = taps.next()
            println("tap $target")
            if (target == "back") AppHost.back(screen)
            else if (target == "ime") ime(screen)
            else if ('=' in target) { if (!AppHost.type(screen, target.substringBefore('='), target.substringAfter('='))) println("no field '${target.substringBefore('=')}'") }
            else if (!AppHost.tap(screen, target)) println("no view '$target'")
            AppHost.settleUntilStill()
        }
    }

    /** The soft keyboard's action key: the focused field gets its IME action. */
    private fun ime(screen: Activity) {
        val field = screen.window.decorView.findFocus() as? TextView ?: return println("no field has the focus")
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // -Dbackend=URL: a back end already running (its accounts and devices live on).
            val given = System.getProperty("backend").orEmpty()
            val server = if (given.isEmpty()) AppHost.startBackend() else null
            if (server == null) AppHost.useBackend(given)
            println("back end: " + (server?.baseUrl() ?: given))
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            server?.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
