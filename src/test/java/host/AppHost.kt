package host

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of a start, as Android does it, under Robolectric (which has already created the
 * Application from the manifest): launch an activity, let its main-thread and background work run,
 * follow the activity it starts, and tell what a screen shows.
 */
object AppHost {

    /** Starts the back end of stubs/ on a free port and points the app at it; call before the app starts. */
    fun startBackend(): BackendServer {
        val server = BackendServer.start(0)
        System.setProperty("vpn.base_url", server.baseUrl())
        return server
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null, millis: Long = 1500): T {
        device()
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle(millis)
        return activity
    }

    private var deviceOf: Application? = null

    /**
     * What the device holds before the app's first screen, once per Application: the device's
     * ANDROID_ID where the app reads it, and the manifest's content providers created (Robolectric
     * creates them only when first queried; Android does at process start).
     */
    private fun device() {
        val app = RuntimeEnvironment.getApplication()
        if (deviceOf === app) return
        deviceOf = app
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d846")
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        for (p in providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(p.name) as Class<ContentProvider>, p.authority)
        }
    }

    /** Runs the main looper for a while, so that posted work and replies from background threads land. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity that [from] started last, launched with its intent, or null. */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** The texts of the visible views of [activity]'s window, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun describe(activity: Activity): String =
        activity.javaClass.simpleName + (if (activity.isFinishing) " (finished)" else "") +
            texts(activity).joinToString("", "\n") { "\n  | $it" }
}
