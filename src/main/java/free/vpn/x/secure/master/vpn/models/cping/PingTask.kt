/*
 * Pings one server through PingCPPLib, or reuses a fresh PingCache value, and hands the resulting
 * rtt to a listener on the UI handler. The server is registered in pingList by IP, and the RxBus
 * subscription made at construction watches for type-606 results. The first matching result sets
 * pingCurrentValue and calls finish. The ping count and timeout are passed to the native call per
 * task.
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
import java.util.concurrent.atomic.AtomicInteger

class PingTask(
        serverInfo: ServerInfo,
        private val singlePingCount: Int = PingConfigValues.count,
        private val singleTimeout: Int = PingConfigValues.timeout,
        private val cpUseCacheCheck: Boolean = false
) : BaseTask() {

    var id: Long = SystemClock.elapsedRealtime()
    private var cpServerInfo: ServerInfo = serverInfo

    var pingStatusListener: OnPingStatusListener? = null

    private var pingList = LinkedHashMap<String, ServerInfo>()
    private var cnt = AtomicInteger(0)

    private var isComplete = false

    /**
     * Results for the same IP from any other task also complete this one.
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

    val callback = object : TaskCallback {
        override fun onPingError() {
        }

        override fun onResult(cpr: CPingResult) {
            val serverInfo = pingList[cpr.ip]
            if (null != serverInfo) {
                serverInfo.pingCurrentValue = cpr.rtt
                cnt.addAndGet(1)
                // With a single entry in pingList, the first matching result finishes the task.
                if (cnt.get() >= pingList.size) {
                    finish(serverInfo.pingCurrentValue)
                }
            }
        }
    }

    /**
     * There is no timer here, so completion depends on a matching result arriving. The default 0f
     * is only used when finish is called without a value.
     */
    private fun finish(pingValue: Float = 0f) {
        isComplete = true
        completed = true
        GlobalHandler.Holder.globalHandler.uiHandler.post {
            pingStatusListener?.onPingComplete(pingValue)
        }
        dispose?.run {
            this.dispose()
        }
        dispose = null
    }

    override fun run() {
        if (cpUseCacheCheck) {
            // The cache is only consulted when cpUseCacheCheck is set. A hit leaves pingList
            // empty, so run finishes at once with the cached rtt.
            if (PingCache.canUseValidCache(cpServerInfo.ip)) {
                val pCache = PingCache.getPing(cpServerInfo.ip)
                if (null != pCache) {
                    cpServerInfo.pingCurrentValue = pCache.rtt
                }
            } else {
                pingList[cpServerInfo.ip] = cpServerInfo
            }
        } else {
            pingList[cpServerInfo.ip] = cpServerInfo
        }

        if (!pingList.isEmpty()) {
            val hosts = pingList.keys
            // Unlike PingListTask, the count and timeout come from this task's own parameters.
            PingCPPLib.getInstance().addPingTasks(hosts.toTypedArray(), singlePingCount, singleTimeout)
        } else {
            finish(cpServerInfo.pingCurrentValue)
        }
    }
}
