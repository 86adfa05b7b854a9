/*
 * Pings a list of servers through PingCPPLib and tells a listener once every pinged server has a
 * result or a deadline passes. run splits the list into servers served from PingCache and servers
 * to ping, keyed by IP, then queues those IPs natively and arms a Timer. Results arrive as
 * type-606 RxBus events on the main thread. Each one updates the matching server's
 * pingCurrentValue and bumps a counter, and finish runs when the counter reaches the map size or
 * the timer fires.
 */
package free.vpn.x.secure.master.vpn.models.cping

import android.os.SystemClock
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.bus.RxBusUtils
import com.km.pay.PingCPPLib
import com.km.cpinglib.models.CPingResult
import free.vpn.x.secure.master.vpn.models.PingConfigValues
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.sysping.BaseTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

class PingListTask(list: ArrayList<ServerInfo>, private val doNotUseCache: Boolean = false) :
        BaseTask() {

    var id: Long = SystemClock.elapsedRealtime()
    private var originList: ArrayList<ServerInfo> = list
    var pingListStatusListener: OnPingListStatusListener? = null


    private var pingList = LinkedHashMap<String, ServerInfo>()
    private var cnt = AtomicInteger(0)

    private var isComplete = false

    private var timer: Timer? = null

    /**
     * Subscribed at construction, before run, so results for matching IPs from any source also
     * count. callback is only read when an event arrives, after construction has finished.
     */
    private var dispose: Disposable? =
            RxBusUtils.instance
                    .RevMessage(Schedulers.io(), AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                try {
                                    val type = it?.type
                                    val message = it?.message
                                    if (null != type && type == 606 && null != message) {
                                        callback.onResult(message as CPingResult)
                                    }
                                } catch (e: Exception) {
                                }
                            },
                            {
                            }
                    )

    private val callback = object : TaskCallback {
        override fun onPingError() {
        }

        override fun onResult(cpr: CPingResult) {
            val serverInfo = pingList[cpr.ip]
            if (null != serverInfo) {
                serverInfo.pingCurrentValue = cpr.rtt
                cnt.addAndGet(1)
                // Each result for a listed IP counts, including repeats for the same IP.
                if (cnt.get() >= pingList.size) {
                    finish()
                }
            }
        }
    }

    @Synchronized
    private fun finish() {
        // Synchronized together with this guard, so the timer thread and the result path notify
        // the listener only once.
        if (isComplete) return
        isComplete = true
        timer?.cancel()
        completed = true
        GlobalHandler.Holder.globalHandler.uiHandler.post {
            pingListStatusListener?.onPingComplete()
        }
        dispose?.run {
            this.dispose()
        }
        dispose = null
    }

    override fun run() {
        if (doNotUseCache) {
            originList.forEach {
                // Servers that share an IP collapse to the last one, so only that server gets the
                // result.
                pingList[it.ip] = it
            }
        } else {
            originList.forEach {
                if (PingCache.canUseValidCache(it.ip)) {
                    val pCache = PingCache.getPing(it.ip)
                    if (null != pCache) {
                        it.pingCurrentValue = pCache.rtt
                    }
                } else {
                    pingList[it.ip] = it
                }
            }
        }
        if (!pingList.isEmpty()) {
            val hosts = pingList.keys
            PingCPPLib.getInstance().addPingTasks(hosts.toTypedArray(), 0, PingConfigValues.timeout)

            val timer = Timer()
            this.timer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    if (!isComplete) {
                        finish()
                    }
                    timer.cancel()
                }
            }, PingConfigValues.timeout + 500L)
        } else {
            // Everything came from the cache, so the listener is told at once.
            finish()
        }
    }
}
