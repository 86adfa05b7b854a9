package host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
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
 * it starts and printing what each screen shows. The system property `taps` acts as a person's
 * taps, one after the other: comma-separated view id names or shown texts.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        var screen: Activity = AppHost.launch(SplashActivity::class.java)
        val taps = System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.iterator()
        while (true) {
            var next = AppHost.next(screen)
            while (next != null) {
                screen = next
                next = AppHost.next(screen)
            }
            println("== " + AppHost.describe(screen))
            if (!taps.hasNext()) return
            val target = taps.next()
            println("tap $target")
            val view = find(screen.window.decorView, target, screen)
            if (view == null) println("no view '$target'") else { view.performClick(); AppHost.settle() }
        }
    }

    private fun find(v: View, target: String, a: Activity): View? {
        if (v.id != View.NO_ID && runCatching { a.resources.getResourceEntryName(v.id) }.getOrNull() == target) return v
        if (v is TextView && v.text.toString() == target) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), target, a)?.let { return it }
        return null
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = AppHost.startBackend()
            println("back end: " + server.baseUrl())
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
