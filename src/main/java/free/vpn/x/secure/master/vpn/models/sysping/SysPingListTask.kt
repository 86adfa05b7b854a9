/*
 * Pings a list of servers as one job and reports when all results are in. run fills pingList with
 * the servers that lack a usable cached ping. It then queues one SysPingTask per entry on the
 * shared SystemPingExecutor. The bus subscription made at construction passes this job's type-608
 * results to callback, which stores each rtt in the matching ServerInfo and counts it. When the
 * count reaches the entry count, or nothing needs pinging, finish marks the job completed and
 * notifies the listener on the UI thread.
 */
package free.vpn.x.secure.master.vpn.models.sysping

import android.os.SystemClock

import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.bus.RxBusMessage
import com.km.commonuilibs.utils.bus.RxBusUtils
import com.km.cpinglib.models.CPingResult

import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.cping.OnPingListStatusListener
import free.vpn.x.secure.master.vpn.models.cping.PingCache
import free.vpn.x.secure.master.vpn.models.cping.TaskCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class SysPingListTask(
    private val originList: ArrayList<ServerInfo>,
    pingKey: String,
    private val doNotUseCache: Boolean = false
) : BaseTask() {

    /**
     * Creation time is appended so the key also depends on when this job was built, and only
     * results tagged with this exact key are accepted.
     */
    private val pingTaskKey: String = "${pingKey}${SystemClock.elapsedRealtime()}"
    /**
     * Keyed by ip, so servers sharing an ip collapse to the last one added and get a single ping.
     */
    private val pingList = LinkedHashMap<String, ServerInfo>()
    private val cnt = AtomicInteger(0)

    var pingListStatusListener: OnPingListStatusListener? = null
    private var isComplete = false
    private var dispose: Disposable? = null

    private val callback = object : TaskCallback {
        override fun onResult(cpr: CPingResult) {
            val serverInfo = pingList[cpr.ip]
            if (null != serverInfo) {
                serverInfo.pingCurrentValue = cpr.rtt
                cnt.addAndGet(1)
                // Completion is by count, not by which ips answered; with three entries, the third
                // accepted result finishes the job.
                if (cnt.get() >= pingList.size) {
                    finish()
                }
            }
        }

        override fun onPingError() {

        }
    }

    /**
     * The subscription exists before run queues any ping, and any exception, such as a failed
     * cast, is swallowed.
     */
    init {
        dispose = RxBusUtils.instance
            .RevMessage(Schedulers.io(), AndroidSchedulers.mainThread())
            .subscribe({ msg: RxBusMessage ->
                try {
                    // 608: system ping result posted by SysPingTask
                    if (null != msg && msg.type == 608) {
                        val sysPingResult = msg.message as SysPingResult
                        if (sysPingResult.pingTaskKey == pingTaskKey) {
                            callback.onResult(msg.message as CPingResult)
                        }
                    }
                } catch (e: Exception) {
                }
            }, { throwable: Throwable? -> })
    }

    private fun finish() {
        isComplete = true
        // Goes through BaseTask's setter, so onCompletedListener fires here.
        completed = true
        GlobalHandler.Holder.globalHandler.uiHandler.post {
            pingListStatusListener?.onPingComplete()
        }
        // After disposal no further bus messages reach callback.
        dispose?.dispose()
        dispose = null
    }

    override fun run() {
        if (doNotUseCache) {
            originList.forEach {
                pingList[it.ip] = it
            }
        } else {
            originList.forEach {
                // A server with a valid cached ping is not pinged; if the cache returns null, its
                // old value stays.
                if (PingCache.canUseValidCache(it.ip)) {
                    val pingResult = PingCache.getPing(it.ip)
                    if (null != pingResult) {
                        it.pingCurrentValue = pingResult.rtt
                    }
                } else {
                    pingList[it.ip] = it
                }
            }
        }

        if (pingList.isNotEmpty()) {
            pingList.values.forEach {
                SystemPingExecutor.instance
                    .pushTask(SysPingTask(it, true, pingTaskKey))
            }
        } else {
            // There is nothing to ping, e.g. the list is empty or every ip is cached, so the job
            // completes at once.
            finish()
        }
    }

}
