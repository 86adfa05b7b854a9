package host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inspector.WindowInspector
import android.widget.TextView
import android.widget.Toast
import backend.BackendServer
import de.blinkt.openvpn.core.ConnectionStatus
import free.vpn.x.secure.master.vpn.activities.SplashActivity
import free.vpn.x.secure.master.vpn.base.XToastEmitter
import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.sysping.BaseTask
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The host's part of a start, as Android does it, under Robolectric (which has already created the
 * Application from the manifest): launch an activity, let its main-thread and background work run,
 * follow the activities it starts (the back stack with its lifecycle), answer the VPN consent as a
 * person tapping OK, print an intent for the system or another app without following it, and tell
 * what a screen and the windows over it (dialogs, popups, XToasts, toasts) show.
 */
object AppHost {

    /** Android's VPN consent dialog, which VpnService.prepare names until the person allows the app. */
    val VPN_CONSENT = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")

    /**
     * Starts the back end of stubs/ on a free port and points the app at it: its base URL before
     * the app builds its network clients, its requests once they are built (a later test class).
     */
    fun startBackend(): BackendServer = BackendServer.start(0).also { useBackend(it.baseUrl()) }

    /** Points the app at the back end at [url] (one already running, e.g. `exec:java@backend`). */
    fun useBackend(url: String) {
        System.setProperty("vpn.base_url", url)
        RetrofitUrlManager.getInstance().setGlobalDomain(url)
    }

    /** The back stack, the top last. */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The windows this process has shown (screens, dialogs, popups, XToasts). */
    private val windows = LinkedHashSet<View>()
    private var toastsShown = 0

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null, millis: Long = 1500): T {
        device()
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(controller)
        controller.setup().windowFocusChanged(true)
        settle(millis)
        return controller.get()
    }

    private var deviceOf: Application? = null

    /**
     * What the device holds before the app's first screen, once per Application: the device's
     * ANDROID_ID where the app reads it, the VPN consent not yet given, and the manifest's content
     * providers created (Robolectric creates them only when first queried; Android does at process
     * start).
     */
    private fun device() {
        val app = RuntimeEnvironment.getApplication()
        if (deviceOf === app) return
        deviceOf = app
        // The last test's process is gone, and its windows and screens with it: under Robolectric
        // the app's bus, ping threads and handlers outlive a test, and would reach them.
        for (window in windows) runCatching {
            ReflectionHelpers.callInstanceMethod<Any>(window.parent, "die", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        }
        windows.clear()
        // and the app's loading toast with them (XToastEmitter keeps it for its next cancel)
        ReflectionHelpers.setField(XToastEmitter.xToast, "loadingToast", null)
        stack.asReversed().forEachIndexed { i, it -> runCatching { if (i == 0) it.pause().stop(); it.destroy() } }
        stack.clear()
        toastsShown = 0
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d846")
        ShadowVpnService.setPrepareResult(Intent().setComponent(VPN_CONSENT))
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        for (p in providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(p.name) as Class<ContentProvider>, p.authority)
        }
    }

    /**
     * A fresh process: Robolectric keeps the app's objects between tests but empties its loopers, so
     * the VPN state is the first start's, and the ping queue (ExplosivePingList) is empty and polls
     * again. The last tests' queued tasks go: the results of the one running were dropped with the
     * main looper, so it never completed and the queue stopped behind it, piling up the later
     * tests' tasks. [settleMillis] 0 starts at once.
     */
    fun freshProcess(settleMillis: Long = 2500) {
        AppProfile.currentConnState = ConnectionStatus.LEVEL_NOTCONNECTED
        if (settleMillis > 0) settle(settleMillis)
        val queue = ReflectionHelpers.getField<java.util.Queue<BaseTask>>(ExplosivePingList.instance, "queueTask")
        queue.forEach { it.onCompletedListener = null }
        queue.clear()
        val handler = ReflectionHelpers.getField<Handler>(ExplosivePingList.instance, "mHandler")
        if (!handler.hasMessages(ExplosivePingList.HANDLER_LOOPER)) handler.sendEmptyMessage(ExplosivePingList.HANDLER_LOOPER)
    }

    /**
     * Gives the device free storage: Robolectric's reports none, so the app's downloads (the ads'
     * media) fail, as on a full device, unless a test (or the start) calls this first.
     */
    fun freeStorage() = ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)

    /**
     * Runs the main looper for a while, so that posted work and replies from background threads
     * land; the device's clock moves on with the wall clock, so delayed work comes due.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        shadowOf(Looper.getMainLooper()).idle()
        windows.addAll(WindowInspector.getGlobalWindowViews())
    }

    /**
     * Settles until what the screen and its windows show has not changed for [stillMillis], at most
     * [maxMillis] (a connect, a retry on the next server): then follows what the app started. Live
     * readings (a speed, a delay), which change every second while connected, don't count.
     */
    fun settleUntilStill(maxMillis: Long = 60000, stillMillis: Long = 3000): Activity? {
        val end = System.currentTimeMillis() + maxMillis
        var last = ""
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            settle(250)
            val top = top() ?: return null
            val now = (texts(top).toString() + overlays(top).map { texts(it) }).replace(LIVE, "#")
            if (now != last) { last = now; since = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - since >= stillMillis) break
        }
        return top()
    }

    private val LIVE = Regex("\\d+(\\.\\d+)?\\s?([kmg]?b(/s)?|ms)\\b", RegexOption.IGNORE_CASE)

    /** A fresh install started as a person does: the launcher, the privacy box ticked, Next; the home screen. */
    fun home(): Activity {
        val first = launch(SplashActivity::class.java)
        val privacy = follow(first)!!
        tap(privacy, "cb_privacy")
        tap(privacy, "btv_continue")
        settleUntilStill(20000)
        return follow(privacy)!!
    }

    /** The quick connect tapped, the VPN consent given, the attempt run to its end. */
    fun tapConnect(home: Activity) {
        tap(home, "Connect")
        settle(0)
        follow(home)
        settleUntilStill()
    }

    /** Home, its quick connect with the VPN consent, then back from the speed page it opens: the connected home. */
    fun connected(): Activity {
        val home = home()
        tapConnect(home)
        val speed = follow(home)!!
        check(speed.javaClass.simpleName == "NetSpeedActivity") { "the connect opened " + describe(speed) }
        back(speed)
        check(follow(speed) === home)
        return home
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** The activity that [from] started last, launched with its intent, or null (see [follow]). */
    fun next(from: Activity): Activity? {
        val before = top()
        val now = follow(from)
        return if (now !== before && now !== from) now else null
    }

    /**
     * Handles what the app started, as Android does: an activity of the app is launched on the back
     * stack (a singleTask one already there is brought back with the intent), the VPN consent is
     * granted, an intent for another app is printed; finished activities leave the stack and the one
     * below resumes. Returns the activity on top.
     */
    fun follow(from: Activity): Activity? {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // What the app started since, in the order it started them (Robolectric hands the last first).
            val started = generateSequence { shadowOf(from).nextStartedActivity }.toList().asReversed()
            if (started.isEmpty()) {
                if (!popFinished()) return top()
                continue
            }
            for (intent in started) {
                val target = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                    ?.let { ComponentName(it.packageName, it.name) }
                if (target == VPN_CONSENT) {
                    println("VPN consent: OK")
                    ShadowVpnService.setPrepareResult(null)
                    shadowOf(top() ?: from).receiveResult(intent, Activity.RESULT_OK, null)
                    settle()
                } else if (target?.packageName == app.packageName) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(target.className) as Class<Activity>
                    val info = app.packageManager.getActivityInfo(target, 0)
                    val there = stack.indexOfLast { it.get().javaClass == cls && !it.get().isFinishing }
                    if (there >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                        // the screens above it are finished and destroyed, and it resumes with the intent
                        var resumed = true
                        while (stack.size > there + 1) stack.removeAt(stack.size - 1).let {
                            it.get().finish()
                            if (resumed) it.pause().stop()
                            it.destroy()
                            resumed = false
                        }
                        stack[there].newIntent(intent).restart().resume().visible()
                        settle()
                    } else launch(cls, intent)
                } else {
                    println("another app: " + intent.toUri(0) + (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                        ?.let { " with " + it.toUri(0) } ?: ""))
                }
            }
        }
    }

    /** Destroys the finished activities on top of the stack and resumes the one below; false if none. */
    private fun popFinished(): Boolean {
        var popped = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            done.pause().stop().destroy()
            popped = true
            stack.lastOrNull()?.let { if (!it.get().isFinishing) it.restart().resume().visible() }
        }
        if (popped) settle()
        return popped
    }

    /** The windows over [activity] that show (its dialogs, popup windows, XToasts; the app's toasts), the topmost first. */
    fun overlays(activity: Activity): List<View> {
        val screens = stack.map { it.get().window.decorView }.toSet()
        return WindowInspector.getGlobalWindowViews().also { windows.addAll(it) }
            .filter { it !in screens && it.isAttachedToWindow && it.visibility == View.VISIBLE && owner(it).let { o -> o == null || o === activity } }
            .reversed()
    }

    /** The activity whose window [v] belongs to, or null for the application's. */
    private fun owner(v: View): Activity? {
        var c: Context? = v.context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The back key: to the topmost window over the screen that takes keys (a focusable one), else to the screen. */
    fun back(activity: Activity) {
        val over = overlays(activity).firstOrNull {
            (((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
        }
        if (over != null) {
            over.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            over.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else activity.onBackPressed()
    }

    /**
     * A tap on the view named [target] (its id name or shown text), in the windows over the screen
     * first. As on a touch screen, a view that takes no clicks passes the tap to its nearest
     * clickable parent.
     */
    fun tap(activity: Activity, target: String): Boolean {
        for (root in overlays(activity) + activity.window.decorView) {
            var view = find(root, target, activity) ?: continue
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
            return true
        }
        return false
    }

    /** Typing [text] into the field named [target] (its id name), in the windows over the screen first. */
    fun type(activity: Activity, target: String, text: String): Boolean {
        for (root in overlays(activity) + activity.window.decorView) {
            val view = find(root, target, activity) as? TextView ?: continue
            view.requestFocus()
            view.text = text
            return true
        }
        return false
    }

    private fun find(v: View, target: String, a: Activity): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v.id != View.NO_ID && runCatching { a.resources.getResourceEntryName(v.id) }.getOrNull() == target) return v
        if (v is TextView && v.text.toString() == target) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), target, a)?.let { return it }
        return null
    }

    /** The texts of the visible views under [root], in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The toasts shown since the last call. */
    fun newToasts(): List<String> {
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        val out = shown.drop(toastsShown).map { t: Toast ->
            t.view?.let { texts(it).joinToString(" ") } ?: ReflectionHelpers.getField<String>(Shadow.extract<ShadowToast>(t), "text")
        }
        toastsShown = shown.size
        return out
    }

    fun describe(activity: Activity): String =
        activity.javaClass.simpleName + (if (activity.isFinishing) " (finished)" else "") +
            texts(activity).joinToString("", "\n") { "\n  | $it" } +
            overlays(activity).joinToString("") { w -> "\n  over it:" + texts(w).joinToString("") { "\n  > $it" } } +
            newToasts().joinToString("") { "\n  toast: $it" }
}
