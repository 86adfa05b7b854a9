/*
 * Measures network traffic on each tick of a QuickThread that start() creates and stop() tears
 * down. Each tick reads cumulative byte counters from one of two sources, chosen by
 * isEmulatorDevice: parsing /proc/net/dev in cat, or device totals from TrafficStats. Both readers
 * share the same state: the previous reading, the first reading since the last stop, and the
 * latest deltas. From these they compute the bytes moved since the last tick and since the
 * baseline. They format both and hand the figures to OnCatRateListener.
 */
package km.vpn.ss

import android.content.Context
import android.net.TrafficStats
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Formatter
import java.util.Locale

/**
 * cat and readTrafficStats share the same counters, so one monitor should read from only one of
 * them between stops.
 */
open class CatRateMonitor(context : Context , listener: OnCatRateListener) {

    var isRunning = false

    /**
     * Null whenever the monitor is stopped; start() replaces it with a fresh thread.
     */
    var quickThread: QuickThread? = null

    /**
     * Bytes moved between the previous reading and the latest one; this is zero right after a
     * baseline is taken.
     */
    var receiveBytes = 0L
    var sendBytes = 0L

    /**
     * The previous raw counter reading. A value of 0 means no baseline yet, so the next reading
     * becomes the baseline.
     */
    var receiveTotalBytes = 0L
    var sendTotalBytes = 0L

    /**
     * The raw counter at the first reading after start or the last stop(), used to compute
     * cumulative totals.
     */
    var receiveFirstTotal = 0L
    var sendFirstTotal = 0L

    /**
     * Defaults to false, so the TrafficStats path is used unless a caller sets this.
     */
    var isEmulatorDevice = false

    var onCatRateListener: OnCatRateListener? = null

    var context : Context
    init {
        onCatRateListener = listener
        this.context = context;
    }

    /**
     * Sums, over every interface row of /proc/net/dev, the first number after the colon (received
     * bytes) and the ninth (sent bytes).
     */
    fun cat() {
        var br: BufferedReader? = null
        var eBr: BufferedReader? = null
        var process: Process? = null
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        try {
            process = Runtime.getRuntime().exec("cat /proc/net/dev")
            inputStream = process!!.inputStream

            var line: String?
            br = BufferedReader(InputStreamReader(inputStream))

            errorStream = process!!.errorStream
            eBr = BufferedReader(InputStreamReader(errorStream))
            var receiveTraffic: Long = 0
            var sendTraffic: Long = 0
            while (true) {
                line = br.readLine()
                // One error-stream line is read and discarded for each output line.
                eBr.readLine()
                if (line == null) {
                    break
                }
                // The header rows of /proc/net/dev have no colon, so only interface rows are
                // parsed.
                if (line.contains(":")) {
                    val interfaceInfo = line.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (interfaceInfo.size > 1) {
                        // Splitting on single spaces leaves many empty tokens; the check below
                        // skips them without advancing i, so i counts only real fields. For
                        // example, " 1234 10 0 0 0 0 0 0 5678 20" adds 1234 to received and 5678
                        // to sent.
                        val receiveStatusInfo = interfaceInfo[1].split(" ".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Status information of each network
                        var i = 0
                        var status = 0L

                        for (statusItem in receiveStatusInfo) {
                            statusItem.trim().takeIf { it.isNotEmpty() }?.apply {
                                try {
                                    status = toLong()
                                    if (i == 0) {
                                        receiveTraffic += status
                                    } else if (i == 8) {
                                        sendTraffic += status
                                    }
                                } catch (ignored: NumberFormatException) {
                                }
                                i++
                            }
                        }
                    }
                }
            }
            // On the first reading the baseline equals the current sum, so the delta below is 0.
            // While the sum itself stays 0, every call takes a new baseline.
            if (receiveTotalBytes == 0L) {
                receiveTotalBytes = receiveTraffic
                receiveFirstTotal = receiveTotalBytes
            }
            if (sendTotalBytes == 0L) {
                sendTotalBytes = sendTraffic
                sendFirstTotal = sendTotalBytes
            }
            // Example: a previous reading of 10000 and a current one of 12048 give receiveBytes
            // 2048, shown as "2.00kb".
            var receiveTotal = receiveTraffic - receiveTotalBytes


            receiveBytes = receiveTotal

            var sendTotal = sendTraffic - sendTotalBytes
            sendBytes = sendTotal

            receiveTotalBytes = receiveTraffic
            sendTotalBytes = sendTraffic

            // These totals count from the baseline, not from boot.
            receiveTotal = receiveTraffic - receiveFirstTotal
            sendTotal = sendTraffic - sendFirstTotal

            // 转换 receiveBytes sendBytes
            val receiveFirstString = formatSpeed(receiveTotal)
            val sendFirstString = formatSpeed(sendTotal)

            val receiveSnapshotString = formatSpeed(receiveBytes).lowercase()
            val sendSnapshotString = formatSpeed(sendBytes).lowercase()

            // Only the per-tick figures are lowercased; the cumulative totals keep "KB", "MB" or
            // "GB", as in "↓ 2.00kb/s 1.50MB- ↑ ...".
            val formatData = "↓ " + receiveSnapshotString + "/s " + receiveFirstString + "- ↑ " + sendSnapshotString + "/s " + sendFirstString
            if (onCatRateListener != null) {
                onCatRateListener!!.onRateChange(
                    formatData,
                    receiveBytes,
                    sendBytes,
                    receiveTotalBytes,
                    sendTotalBytes,
                    receiveSnapshotString,
                    sendSnapshotString
                )
            }

            eBr?.close()
            br?.close()
            errorStream?.close()
            inputStream?.close()
            process?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses binary units with two decimals. Locale.US forces '.' as the decimal point. A new
     * Formatter is built on every call because a Formatter keeps appending to its earlier output.
     */
    fun formatSpeed(bytes: Long): String {
        val f = Formatter()
        val result = when {
            bytes < 1024 -> {
                f.format(Locale.US, "%.2f", bytes * 1.0f).toString() + "B"
            }

            // Example: 1536 bytes gives "1.50KB".
            bytes < 1024 * 1024 -> {
                f.format(Locale.US, "%.2f", bytes / 1024.0f).toString() + "KB"
            }

            bytes < 1024 * 1024 * 1024 -> {
                // Values above 200 MB but under 1 GB switch to GB early: 314572800 bytes gives
                // "0.29GB". Negative values fall into the first branch, shown in B.
                if (bytes > 200 * 1024 * 1024) {
                    f.format(Locale.US, "%.2f", bytes / (1024 * 1024 * 1024.0f))
                        .toString() + "GB"
                } else {
                    f.format(Locale.US, "%.2f", bytes / (1024 * 1024.0f))
                        .toString() + "MB"
                }
            }

            else -> {
                f.format(Locale.US, "%.2f", bytes / (1024 * 1024 * 1024.0f))
                    .toString() + "GB"
            }
        }
        return result
    }

    /**
     * Uses the same baseline and delta arithmetic as cat, but reads the device-wide TrafficStats
     * counters instead of parsing a file.
     */
    fun readTrafficStats() {
        try {
            // 获取设备接收的总流量
            val receiveTraffic = TrafficStats.getTotalRxBytes()
            // 获取设备发送的总流量
            val sendTraffic = TrafficStats.getTotalTxBytes()
            if (receiveTotalBytes == 0L) {
                // 当第一次启动Monitor时 receiveTotalBytes sendTotalBytes 值为0 那么此时时间差值应该为0
                // 将 receiveTotalBytes = receiveTraffic sendTotalBytes = sendTraffic
                receiveTotalBytes = receiveTraffic
                receiveFirstTotal = receiveTotalBytes
            }
            if (sendTotalBytes == 0L) {
                sendTotalBytes = sendTraffic
                sendFirstTotal = sendTotalBytes
            }
            var receiveTotal = receiveTraffic - receiveTotalBytes
            run {

                receiveBytes = receiveTotal
            }
            var sendTotal = sendTraffic - sendTotalBytes
            run {

                sendBytes = sendTotal
            }

            receiveTotalBytes = receiveTraffic
            sendTotalBytes = sendTraffic

            // Totals since the first reading after the last stop(), not the full TrafficStats
            // counts.
            receiveTotal = receiveTraffic - receiveFirstTotal
            sendTotal = sendTraffic - sendFirstTotal

            // 转换 receiveBytes sendBytes
            val receiveFirstString = formatSpeed(receiveTotal)
            val sendFirstString = formatSpeed(sendTotal)

            val receiveSnapshotString = formatSpeed(receiveBytes).lowercase()
            val sendSnapshotString = formatSpeed(sendBytes).lowercase()

            val formatData = "↓ " + receiveSnapshotString + "/s " + receiveFirstString + "- ↑ " + sendSnapshotString + "/s " + sendFirstString
            if (onCatRateListener != null) {
                onCatRateListener!!.onRateChange(
                    formatData,
                    receiveBytes,
                    sendBytes,
                    receiveTotalBytes,
                    sendTotalBytes,
                    receiveSnapshotString,
                    sendSnapshotString
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * receiveInterval and sendInterval are the per-tick deltas. receiveTotal and sendTotal receive
     * the raw latest counters, not the totals since the baseline.
     */
    interface OnCatRateListener {
        fun onRateChange(
            content: String,
            receiveInterval: Long,
            sendInterval: Long,
            receiveTotal: Long,
            sendTotal: Long,
            receiveContent: String,
            sendContent: String
        )
    }

    /**
     * Starts the one-second ticker unless already running; each tick takes one reading.
     */
    open fun start() {
        if (!isRunning) {
            isRunning = true
            quickThread = QuickThread().also {
                // Passes onInterval as a method reference; every tick then calls it, and the tick
                // number is not used.
                it.intervalListener = QuickThread.OnIntervalListener(::onInterval)
                it.start()
            }
        }
    }

    fun onInterval(i: Int) {
        // The source is re-read on every tick, so changing isEmulatorDevice while running switches
        // readers. The baseline then belongs to the other source.
        if (isEmulatorDevice) cat() else readTrafficStats()
    }

    /**
     * Does nothing unless isRunning. Zeroing the counters makes the next cat or readTrafficStats
     * call re-baseline and report a zero delta.
     */
    open fun stop() {
        if (isRunning) {
            isRunning = false
            try {
                quickThread?.let {
                    // The thread is detached from this monitor before it is interrupted, so its
                    // listener no longer points at onInterval.
                    it.forceQuit = true
                    try {
                        it?.intervalListener = null
                        it?.interrupt()
                    } catch (ignored: Exception) {
                    }
                    // Clearing the reference lets a later start() build a new QuickThread.
                    quickThread = null
                    System.gc()
                }
            } catch (ignored: Exception) {
            }
            run {
                receiveFirstTotal = 0
                sendFirstTotal = 0
                receiveTotalBytes = 0
                sendTotalBytes = 0
            }
            // Clearing the deltas makes receiveBytes and sendBytes read 0 while the monitor is
            // stopped.
            run {
                receiveBytes = 0
                sendBytes = 0
            }
        }

    }
}
