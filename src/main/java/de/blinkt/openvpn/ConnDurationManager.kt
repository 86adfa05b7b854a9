/*
 * Tracks how long a VPN connection lasts and saves it as a small JSON record. A connected status
 * passed to setConnectTime records the start time and starts a Timer. Every 3 seconds the timer
 * updates the duration, checks through VPNBridge whether the tunnel for connType is still alive,
 * and rewrites connect.log in the cache directory via pushCache on a shared thread pool. When the
 * tunnel is found dead, or setDisconnectTime gets a not-connected status, the timer stops, the
 * final record is written and passed to onReport, and the state is reset. The server, tid and user
 * setters only fill values that saveValue copies into each record.
 */
package de.blinkt.openvpn

import android.annotation.SuppressLint
import android.app.Application

import de.blinkt.openvpn.core.ConnectionStatus

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 连接时长跟踪管理
 */
class ConnDurationManager {
    private var onConnDurationListener: OnConnDurationListener? = null
    /**
     * True from a handled connected status until the next disconnect; it makes duplicate statuses
     * do nothing and decides whether a tick checks liveness.
     */
    private var hasConnect = false
    private var checkTimer: Timer? = null

    private var connectTime: Long = 0
    private var disconnectTime: Long = 0
    private var duration: Long = 0

    /**
     * Seconds counted from ticks: it starts at 1 on connect and grows by 3 per tick. reset()
     * leaves it as is, so getCurrentConnTime checks connectTime instead.
     */
    private var countDuration: Long = 0

    private lateinit var cacheFileDirPath: String

    private lateinit var cacheFilePath: String

    private var startTimerExceptionCount = 0

    private var serverId: String? = null
    private var serverIP: String? = null

    private var tid: String? = null
    private var uid: String? = null
    private var token: String? = null
    private var enterType = 0
    private var netType: String? = null
    private var vpnUse = 0

    private var myApp: Application? = null

    @SuppressLint("SdCardPath")
    constructor() {
        try {
            // Fills myApp before initCacheDir reads it, so the cache path can use the
            // application's cache directory.
            getApplication()
            // The cache paths are assigned on their own thread, so they are set some time after
            // the constructor returns.
            Thread { initCacheDir() }.start()

            // With the default abort policy, a task arriving when all 200 threads are busy and the
            // 2000-slot queue is full is rejected.
            executorService = ThreadPoolExecutor(
                /*corePoolSize = */50, /*maximumPoolSize = */ 200, /*keepAliveTime = */
                0L, TimeUnit.MILLISECONDS, ArrayBlockingQueue(2000)
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 初始化缓存目录
     */
    private fun initCacheDir() {
        // Uses a fixed /data/data path when no Application was obtained; both forms end in a slash
        // so the file name can be appended.
        cacheFileDirPath =
            if (myApp != null) myApp!!.cacheDir.absolutePath + "/duration/" else "/data/data/free.vpn.x.secure.master.vpn/duration/"
        cacheFilePath = cacheFileDirPath + "connect.log"
        val cacheDir = File(cacheFileDirPath)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    /**
     * 保存时长信息
     * @return 返回 JsonString
     */
    private fun saveValue(): String {
        // Every value is written as a quoted string via toString, so a null field becomes the text
        // null; time is in seconds, and startTime and endTime are epoch milliseconds.
        val sb = StringBuilder()
        sb.append("{")
        sb.append("\"vpnUse\":\"").append(vpnUse).append("\",")
        sb.append("\"enterType\":\"").append(enterType).append("\",")
        sb.append("\"tid\":\"").append(tid).append("\",")
        sb.append("\"uid\":\"").append(uid).append("\",")
        sb.append("\"token\":\"").append(token).append("\",")
        sb.append("\"netType\":\"").append(netType).append("\",")
        sb.append("\"serverId\":\"").append(serverId).append("\",")
        sb.append("\"serverIp\":\"").append(serverIP).append("\",")
        sb.append("\"time\":\"").append(duration).append("\",")
        sb.append("\"startTime\":\"").append(connectTime).append("\",")
        sb.append("\"endTime\":\"").append(disconnectTime).append("\"")
        sb.append("}")
        return sb.toString()
    }

    private fun startTimer() {
        try {

            checkTimer = Timer()
            checkTimer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    disconnectTime = System.currentTimeMillis()
                    val realDuration = disconnectTime - connectTime
                    countDuration += 3
                    // Takes the smaller of the tick count and real elapsed seconds; the first
                    // tick, 1 s after connect, gives 4 and 1, so 1; the next, at 4 s, gives 7 and
                    // 4, so 4.
                    duration = countDuration.coerceAtMost(realDuration / 1000)
                    if (hasConnect) {
                        // connType 0 checks isVPNServiceAlive and 1 checks isSSVPNAlive; any other
                        // value never leads to a disconnect from here.
                        if ((connType == TYPE_CONN_OV) && !VPNBridge.getInstance()
                                .isVPNServiceAlive || ((connType == TYPE_CONN_SS)
                                    && !VPNBridge.getInstance().isSSVPNAlive)
                        ) {
                            setDisconnectTime(ConnectionStatus.LEVEL_NOTCONNECTED)
                        } else {
                            // countDuration starts at 1 and the first tick raises it to 4, so the
                            // record is written on every tick after that.
                            if (countDuration > 3) {
                                pushCache(saveValue())
                            }
                        }
                    } else {
                        // Reached when a tick runs while hasConnect is false, such as one already
                        // running when setDisconnectTime stops the timer.
                        pushCache(saveValue())
                    }
                }
            }, 1000, 3000)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // 只重试一次：停止旧定时器后重新启动
            if (executorService != null && startTimerExceptionCount == 0) {
                startTimerExceptionCount = 1
                executorService!!.execute {
                    try {
                        stopTimer()
                        Thread.sleep(100)
                        startTimer()
                    } catch (e1: java.lang.Exception) {
                        e1.printStackTrace()
                    }
                }
            }
        }
    }

    private fun stopTimer() {
        try {
            // Cancel stops ticks, purge drops the cancelled task, and clearing the field lets
            // startTimer create a new Timer; exceptions are ignored.
            if (checkTimer != null) {
                checkTimer!!.cancel()
                checkTimer!!.purge()
                checkTimer = null
            }
        } catch (_: java.lang.Exception) {
        }
    }

    fun deleteFile() {
        val f = File(cacheFilePath)
        if (f.exists()) {
            f.delete()
        }
    }

    fun getApplication(): Application? {
        if (myApp == null) {
            try {
                // Gets the current Application by calling the static
                // ActivityThread.currentApplication through reflection; on failure it prints the
                // error and returns null, and the next call tries again.
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val method = activityThreadClass.getDeclaredMethod("currentApplication")
                myApp = method.invoke(null) as Application?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return this.myApp
    }

    fun getCache() {
        // Runs on a pool thread, so onGetCDT is called there: with null if the file is missing,
        // otherwise with the file text decoded using the default charset.
        executorService!!.execute {
            try {
                val file = File(cacheFilePath)
                if (!file.exists()) {
                    if (onConnDurationListener != null) {
                        onConnDurationListener!!.onGetCDT(null)
                    }
                } else {
                    val fileInputStream = FileInputStream(file)
                    val fileByte = fileInputStream.available()
                    val buffer = ByteArray(fileByte)
                    fileInputStream.read(buffer)
                    fileInputStream.close()
                    val str = String(buffer)
                    if (onConnDurationListener != null) {
                        onConnDurationListener!!.onGetCDT(str)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取当前的连接时长
     * @return
     */
    fun getCurrentConnTime(): Long {
        // Returns 0 before any connect or after reset(); otherwise it returns the tick-based
        // seconds, which are not capped by real elapsed time.
        if (connectTime == 0L) {
            return 0
        }
        return countDuration
    }

    /**
     * 保存文件 - 异步操作
     */
    fun pushCache(content: String) {
        // Each call overwrites connect.log, so the file holds only the latest record;
        // onCacheChange runs in finally, so it fires on the pool thread even when the write
        // failed.
        executorService!!.execute {
            try {
                val file = File(cacheFilePath)
                val stream = FileOutputStream(file)
                stream.use {
                    stream.write(content.toByteArray())
                    stream.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (onConnDurationListener != null) {
                    onConnDurationListener!!.onCacheChange(content)
                }
            }
        }
    }


    fun setServerIP(serverId: String?, serverIP: String?) {
        this.serverId = serverId
        this.serverIP = serverIP
    }


    fun setTidAndEnterType(tid: String?, enterType: Int, vpnUse: Int) {
        this.tid = tid
        this.enterType = enterType
        this.vpnUse = vpnUse
    }

    fun setUserInfo(uid: String?, token: String?, netType: String?) {
        this.uid = uid
        this.token = token
        this.netType = netType
    }

    fun reset() {
        hasConnect = false
        connectTime = 0
        disconnectTime = 0
        duration = 0
    }

    fun setOnConnDurationListener(onConnDurationListener: OnConnDurationListener?) {
        this.onConnDurationListener = onConnDurationListener
    }

    /**
     * Only a LEVEL_CONNECTED status while not yet connected has an effect, so repeated connected
     * statuses keep the first start time and a single timer.
     */
    fun setConnectTime(state: ConnectionStatus) {
        if (state == ConnectionStatus.LEVEL_CONNECTED) {
            if (!hasConnect) {
                hasConnect = true
                connectTime = System.currentTimeMillis()
                disconnectTime = 0
                duration = 0
                countDuration = 1
                startTimerExceptionCount = 0 //重置
                startTimer()
            }
        }
    }

    /**
     * Synchronized because both the timer thread and outside callers reach it; after the first
     * call clears hasConnect, a second call does nothing.
     */
    @Synchronized
    fun setDisconnectTime(state: ConnectionStatus) {
        if (state == ConnectionStatus.LEVEL_NOTCONNECTED) {
            if (hasConnect) {
                hasConnect = false
                stopTimer()
                disconnectTime = System.currentTimeMillis()
                duration = abs(disconnectTime - connectTime)
                // For example, 10,500 ms elapsed with countDuration 13 gives min(13, 10) = 10
                // seconds.
                duration = countDuration.coerceAtMost(duration / 1000)

                val data = saveValue()
                // The same record goes to the file and, when a listener is set, to onReport before
                // reset() clears the times.
                pushCache(data)

                if (onConnDurationListener != null) {
                    onConnDurationListener!!.onReport(data)
                }

                reset()
            }
        }
    }

    private var executorService: ExecutorService? = null

    @JvmField
    var connType = 0


    companion object {

        private const val TYPE_CONN_OV = 0

        private const val TYPE_CONN_SS = 1

    }
}
