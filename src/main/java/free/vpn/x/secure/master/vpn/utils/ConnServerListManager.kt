/*
 * Watches a VPN connection attempt with a one-second tick on its own handler thread, and when an
 * attempt takes too long it either switches to another candidate server or reports a timeout.
 * setConnServer picks the server, taken from stageInfo in quick-connect mode and otherwise copied
 * from the current one. checkMsg schedules the next tick, and handleMessage counts ticks up to
 * checkTimeOut, with separate branches for the first attempt and for later ones. A connected VPN
 * at any tick stops the watch, and stop and reset clear the counters and drop pending ticks.
 */
package free.vpn.x.secure.master.vpn.utils

import vip.VipStatus
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.QuickServerStageInfo
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile

class ConnServerListManager : Handler.Callback {
    var stageInfo: QuickServerStageInfo? = null
    /**
     * Ticks per attempt; with the 1000 ms delay in checkMsg, 10 gives about ten seconds before a
     * switch.
     */
    var checkTimeOut = 10
    var mHandler: Handler
    var isFirstRun = true
    var serverInfo: ServerInfo? = null
    var listener: OnConnProcessListener? = null
    /**
     * Index passed to stageInfo's next-server lookup; the first switch sets it to 1 and each later
     * switch adds 1.
     */
    var serverNext = 1
    var handlerThread =
        HandlerThread("ConnServerListManager").apply { start() }
    var isRunning = false
    var isFromForceNext = false
    var connCount = 0
    var isQuickConnectReq = false
    var lastConnServerId = 0
    var lastConnServer: ServerInfo? = null

    /**
     * Set by stop; the next message 0 that arrives is then dropped once and the flag is cleared.
     */
    var isStopReq = false

    interface OnConnProcessListener {
        fun onQuickNext(serverInfo: ServerInfo?, onNextNewCallback: OnCommonCallback<Boolean>)
        fun onNextReportCheck(serverInfo: ServerInfo?, isFromForceNext: Boolean, count: Int)
        fun onConnTimeOut(serverInfo: ServerInfo?, isFinal: Boolean)
    }

    companion object {
        val instance: ConnServerListManager = ConnServerListManager()
    }

    init {
        mHandler = Handler(handlerThread.looper, this)
    }

    fun setConnServer(isNewSession: Boolean) {
        if (isQuickConnectReq) {
            if (AppProfile.currentServerInfo != null) {
                // A new session restarts the lookup at index 0.
                if (isNewSession) serverNext = 0
                serverInfo = (if (VipStatus.isVip()) stageInfo?.getVipServerNext(serverNext)
                else stageInfo?.getFreeServerNext(serverNext))
            }
        } else {
            serverInfo = AppProfile.currentServerInfo?.copy()
        }
        // The chosen server is recorded as lastConnServer only after the first switch.
        if (!isFirstRun) {
            serverInfo?.let {
                lastConnServerId = it.id
                lastConnServer = it.copy()
            }
        }
    }

    fun stop() {
        isStopReq = true
        reset()
    }

    override fun handleMessage(msg: Message): Boolean {

        if (msg.what == 0) {
            if (isStopReq) {
                isStopReq = false
                return true
            }
            if (isFirstRun) {
                connCount++
                if (AppProfile.isVPNConnected()) {
                    stop()
                    return true
                }
                // When the first attempt times out, quick-connect mode moves on to the next
                // server; otherwise a non-final timeout is reported and no further tick is
                // scheduled, so polling ends.
                if (connCount >= checkTimeOut) {
                    if (isQuickConnectReq) {
                        // Copied before setConnServer replaces lastConnServer, so the report
                        // carries the previously recorded server and not the new one.
                        val lastCopy = lastConnServer?.copy()
                        connCount = 0
                        isFirstRun = false
                        serverNext = 1
                        setConnServer(false)
                        val nextServer = serverInfo
                        if (nextServer != null) {
                            // The new server becomes current before the listener is asked to
                            // connect to it; no tick is scheduled here, so counting resumes only
                            // if checkMsg is called again.
                            AppProfile.currentServerInfo = nextServer
                            listener?.onNextReportCheck(lastCopy, isFromForceNext, ConnectProcessStage.getRetryTimes())
                            isFromForceNext = false
                            // The retry count is reported first and incremented afterwards.
                            ConnectProcessStage.setRetryTimes(ConnectProcessStage.getRetryTimes() + 1)
                            listener?.onQuickNext(AppProfile.currentServerInfo) {
                                // the result of the next attempt is not used here
                            }
                        } else {
                            // With no further server, the watch stops, result 2 is set and a final
                            // timeout is reported with stageInfo's last server, or null when no
                            // current server is set.
                            stop()
                            ConnectProcessStage.setConnectResult(2)
                            listener?.onConnTimeOut(
                                if (AppProfile.currentServerInfo != null) stageInfo?.getLastServer(VipStatus.isVip())
                                else null,
                                true
                            )
                        }
                    } else {
                        ConnectProcessStage.setConnectResult(2)
                        listener?.onConnTimeOut(serverInfo, false)
                    }
                } else
                    checkMsg()
            } else {
                connCount++
                if (AppProfile.isVPNConnected()) {
                    stop()
                    return true
                }
                if (connCount >= checkTimeOut) {
                    val lastCopy = lastConnServer?.copy()
                    connCount = 0

                    // Later attempts advance one index per timeout, so the second switch asks for
                    // index 2.
                    serverNext += 1
                    setConnServer(false)
                    val nextServer = serverInfo
                    if (nextServer != null) {
                        AppProfile.currentServerInfo = nextServer
                        listener?.onNextReportCheck(lastCopy, isFromForceNext, ConnectProcessStage.getRetryTimes())
                        isFromForceNext = false
                        ConnectProcessStage.setRetryTimes(ConnectProcessStage.getRetryTimes() + 1)
                        listener?.onQuickNext(AppProfile.currentServerInfo) {
                            // the result of the next attempt is not used here
                        }
                        isFromForceNext = false
                    } else {
                        stop()
                        ConnectProcessStage.setConnectResult(2)
                        listener?.onConnTimeOut(
                            if (AppProfile.currentServerInfo != null) stageInfo?.getLastServer(VipStatus.isVip())
                            else null,
                            true
                        )
                    }
                } else
                    checkMsg()
            }
        }
        return true
    }

    fun checkMsg() {
        val msg = Message()
        msg.what = 0
        // Each tick is message what 0, the same kind that reset removes.
        mHandler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Returns to the first-run state with index 1 and cancels pending ticks; isStopReq is left for
     * handleMessage to clear.
     */
    fun reset() {
        isFirstRun = true
        isRunning = false
        connCount = 0
        serverNext = 1
        serverInfo = null
        mHandler.removeMessages(0)
    }
}
