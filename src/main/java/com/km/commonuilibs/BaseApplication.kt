/*
 * Sets app-wide defaults for title bars, pull-to-refresh layouts and Gson on creation, and keeps
 * the live activities in a shared queue. The inner lifecycle callbacks add each created activity
 * to the queue. They remove it when it is destroyed, or when it is paused or stopped while
 * finishing, and they forward those events to open hooks that subclasses override.
 * removeAllActivity finishes everything in the queue and then empties it.
 */
package com.km.commonuilibs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.gson.Gson
import com.hjq.bar.TitleBar
import com.hjq.gson.factory.GsonFactory
import com.km.commonuilibs.styles.TitleBarStyle
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import de.blinkt.openvpn.core.ICSOpenVPNApplication
import java.util.concurrent.ConcurrentLinkedQueue

open class BaseApplication : ICSOpenVPNApplication() {
    companion object {

        @JvmField
        var myApp: Application? = null

        @JvmField
        val activityList: ConcurrentLinkedQueue<Activity> = ConcurrentLinkedQueue<Activity>()

    }

    /**
     * Made with the application, so it is there before onCreate; a separate instance from the one
     * handed to GsonFactory.
     */
    @JvmField
    val gson: Gson = Gson()


    /**
     * Inner, so it can reach the hooks of the running BaseApplication through
     * this@BaseApplication.
     */
    inner class AdjustLifecycleCallbacks :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activityList != null) {
                activityList.add(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activityList != null) {
                activityList.remove(activity)
            }
            if (null != activity) {
                this@BaseApplication.onAppActivityDestroyed(activity)
            }
        }

        // A finishing activity can leave the queue here, before onDestroy. The later remove in
        // onActivityDestroyed then finds nothing and does nothing.
        override fun onActivityPaused(activity: Activity?) {
            if (null != activity) {
                if (activity.isFinishing()) {
                    activityList.remove(activity)
                }
            }
            this@BaseApplication.onAppActivityPaused(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            this@BaseApplication.onAppActivityResumed(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity != null) {
                if (activity.isFinishing()) {
                    activityList.remove(activity)
                }
            }
            this@BaseApplication.onAppActivityStopped(activity)
        }

    }


    override fun onCreate() {
        super.onCreate()
        myApp = this



        TitleBar.setDefaultStyle(TitleBarStyle())
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }

        // Every refresh layout gets white as its primary color, followed by common_blue_green.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, refreshLayout ->
            //全局设置主题颜色
            refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.common_blue_green)
        }


        GsonFactory.setSingletonGson(
            Gson()
        )


        AppConfig.logEnable = false

        //注册生命周期的回调
        this.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * The four hooks are empty here; subclasses override them to act on lifecycle events.
     */
    open fun onAppActivityResumed(curActivity: Activity?) {

    }

    open fun onAppActivityPaused(curActivity: Activity?) {

    }

    open fun onAppActivityStopped(curActivity: Activity?) {

    }

    open fun onAppActivityDestroyed(curActivity: Activity?) {

    }


    /**
     * The concurrent queue's iterator tolerates changes during the loop. finish() only asks an
     * activity to close, so the queue is cleared at once rather than emptied by each later
     * onActivityDestroyed.
     */
    open fun removeAllActivity() {
        for (act in activityList) {
            if (act != null) {
                if (!act.isFinishing()) {
                    act.finish()
                }
            }
        }
        activityList.clear()
    }


    /**
     * onCreate leaves this null; it holds whatever SVGAParser a caller assigns.
     */
    @JvmField
    var parser: SVGAParser? = null


}
