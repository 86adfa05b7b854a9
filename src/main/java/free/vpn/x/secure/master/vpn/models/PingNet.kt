/*
 * Runs the system ping command against one PingNetEntity's address, reads its output line by line
 * and averages the reply times it finds. ping fills the entity's resultBuffer, pingTime and
 * isResult, and sets this object's count, pingValue, takeTime and ret. The report methods only
 * format those fields, so they carry results only after ping has run.
 */
package free.vpn.x.secure.master.vpn.models

import android.os.SystemClock

import com.km.commonuilibs.utils.OnCommonCallback
import com.km.cpinglib.models.CPingResult

import free.vpn.x.secure.master.vpn.models.sysping.SysPingResult

import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.min

open class PingNet constructor(entity: PingNetEntity){

    private var pingNetEntity: PingNetEntity = entity
    private var process: Process? = null
    private var successReader: BufferedReader? = null
    private var errorReader: BufferedReader? = null
    private var isPingFinish = false

    //ret = 0 启动成功，-1 启动失败
    private var ret = 0
    var pingValue = 0
    //总共耗时
    private var takeTime: Long = 0
    private var begainTime: Long = 0
    /**
     * Number of replies whose time was parsed, later capped at the configured count. It is not
     * reset, so a second ping on the same instance adds to it.
     */
    var count = 0
    private var mCallback: OnCommonCallback<PingNetEntity?>? = null

    /**
     * Adds the text followed by a line break, so "exec finished." becomes "exec finished.\n"; a
     * null buffer is skipped.
     */
    private fun append(buffer: StringBuffer?, text: String) {
        buffer?.append(
            """
    $text
    
    """.trimIndent()
        )
    }

    /**
     * Takes the last line containing "time=" and keeps what lies between it and the next "ms". It
     * then trims whitespace and parses the result, so "time=12.3 ms" gives 12.3. With no such line
     * it returns null; a missing "ms" or a non-numeric value throws.
     */
    private fun getTime(text: String): BigDecimal? {
        var s: CharSequence? = null
        val list = text.split("\n")
        for (s1 in list) {
            if (s1.contains("time=")) {
                val s0 = s1.substring(s1.indexOf("time=") + 5)
                s = s0.substring(0, s0.indexOf("ms"))
            }
        }
        var start = 0
        if (s != null) {
            var end = s.length - 1
            var invert = false
            var index = start

            // trim leading and trailing whitespace before parsing
            while (index <= end) {
                val charAtIndex = s[if (!invert) index else end]
                val match = charAtIndex <= ' '
                if (!invert) {
                    if (match) {
                        index++
                    } else {
                        invert = true
                    }
                } else {
                    if (match) {
                        end--
                    } else {
                        break
                    }
                }
            }
            val s1 = s.subSequence(index, end + 1).toString()
            return BigDecimal(s1)
        }
        return null
    }


    fun ping(mCallback: OnCommonCallback<PingNetEntity?>? = null): PingNetEntity {
        this.mCallback = mCallback
        val interval = PingConfigValues
        // With the default settings this becomes "ping -i 0.2 -c 6 -w 1" plus the ip. The deadline
        // is timeout/1000 capped at 1, so any timeout below 1000 gives -w 0.
        val shellCmd = "ping -i ${interval.intervalStr} -c ${interval.count} -w ${min(interval.timeout / 1000,1)} ${pingNetEntity.ip}"
        begainTime = SystemClock.elapsedRealtime()
        try {
            process = Runtime.getRuntime().exec(shellCmd)

            val process = process
            if (process == null){
                append(pingNetEntity.resultBuffer, "ping fail:process is null.")
                pingNetEntity.pingTime = null
                pingNetEntity.isResult=false
                return pingNetEntity
            }

            successReader = BufferedReader(InputStreamReader(process.inputStream))
            errorReader = BufferedReader(InputStreamReader(process.errorStream))
            var totalRTime: BigDecimal = BigDecimal(0)
            val l1 = System.currentTimeMillis()
            // readLine blocks, so the 2000 ms limit is only checked after a line or end of stream
            // comes back. After end of stream, readLine keeps returning null and the loop spins
            // until that limit.
            while (true){
                var line: String? = null
                val mSuccessReader = successReader
                if(mSuccessReader != null){
                    line = mSuccessReader.readLine()
                }
                if(line != null){
                    append(pingNetEntity.resultBuffer, line)
                    val time: BigDecimal? = getTime(line)
                    if (time != null) {
                        totalRTime = totalRTime.add(time)
                        count++
                    }
                }
                val currentTimeMillis = System.currentTimeMillis()
                // The summary line is appended and then ends reading, so the statistics lines
                // after it are never read.
                if(line?.contains("packets transmitted") == true || abs(currentTimeMillis - l1) >= 2000){
                    break
                }

                val mErrorReader = errorReader
                if(mErrorReader != null){
                    mErrorReader.readLine()
                }
            }

            isPingFinish = true
            takeTime = SystemClock.elapsedRealtime() - begainTime
            // Capping keeps count within the packets requested, at most 6 by default.
            count = min(count ,interval.count )
            if (count > 0) {
                // The average is rounded half up to two decimals and then truncated. For example,
                // 10.5, 11.2 and 12.0 total 33.7, which gives 11.23 and a pingValue of 11.
                pingValue =   totalRTime.divide(BigDecimal(count),2,BigDecimal.ROUND_HALF_UP).toInt()
                // The same average with trailing zeros stripped becomes the display text, so 20.00
                // gives "20 ms".
                pingNetEntity.pingTime = "${totalRTime.divide(BigDecimal(count),2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()} ms"
                append(pingNetEntity.resultBuffer, "exec cmd success:$shellCmd")
                pingNetEntity.isResult=true
            } else {
                append(pingNetEntity.resultBuffer, "exec cmd fail.")
                pingNetEntity.pingTime = null
                pingNetEntity.isResult=false
            }
            append(pingNetEntity.resultBuffer, "exec finished.")

        } catch (e: Exception) {
            // Any exception, including one thrown by getTime, ends here with ret -1. pingTime and
            // isResult keep whatever they held before.
            ret = -1
            takeTime = SystemClock.elapsedRealtime() - begainTime
        } finally {
            // Runs on every path, including the early return for a null process, and stops the
            // process and closes both readers.
            try {
                process?.destroy()
                successReader?.close()
                errorReader?.close()
            }catch (e: Exception){
            }
        }
        return pingNetEntity
    }

    fun toCPingResult():CPingResult{
        val sb = toReportString()
        return CPingResult(sb)
    }

    fun toReportString(): String {
        // Fields in order are ip, ret, configured packet count, parsed reply count, pingValue and
        // takeTime in ms; for example the ip followed by "|0|6|5|11|1234".
        return "${pingNetEntity.ip}|${ret}|${PingConfigValues.count}|${count}|${pingValue}|${takeTime}"
    }

    fun toSysPingResult(): SysPingResult {
        return SysPingResult(toReportString()).also {
            it.timestamp = SystemClock.elapsedRealtime()
        }
    }

}
