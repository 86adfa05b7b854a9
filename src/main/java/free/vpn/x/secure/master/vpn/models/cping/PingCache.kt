/*
 * Keeps the latest native ping result for each IP, along with the time it was stored, and answers
 * whether a fresh, usable value exists.
 */
package free.vpn.x.secure.master.vpn.models.cping

import android.os.SystemClock
import com.km.cpinglib.models.CPingResult
import java.util.LinkedHashMap
import kotlin.math.abs

object PingCache {

    private val pingCacheMap: LinkedHashMap<String, CPingResult> = LinkedHashMap()

    fun pushPing(cPingResult: CPingResult) {
        cPingResult.timestamp = SystemClock.elapsedRealtime()
        pingCacheMap[cPingResult.ip] = cPingResult
    }

    /**
     * Usable means stored at most 3000 ms ago with an rtt below 999. For example, a result stored
     * at 10000 and checked at 12500 gives 2500, so an rtt of 80 qualifies.
     */
    fun canUseValidCache(ip: String): Boolean {
        var canUseCache = false
        if (pingCacheMap.containsKey(ip)) {
            val cPingResult = pingCacheMap[ip]
            if (cPingResult != null) {
                val deltaT = abs(SystemClock.elapsedRealtime() - cPingResult.timestamp)
                canUseCache = deltaT <= 3000 && cPingResult.rtt < 999
            }
        }
        return canUseCache
    }

    fun getPing(ip: String): CPingResult? {
        var cPingResult: CPingResult? = null
        if (pingCacheMap.containsKey(ip)) {
            cPingResult = pingCacheMap[ip]
            if (cPingResult != null) {
                // An rtt of 999 or more is returned as null, whatever its age.
                if (cPingResult.rtt >= 999) {
                    cPingResult = null
                }
            }
        }
        return cPingResult
    }

    fun getPingResultString(): String {
        var string = ""
        if (!pingCacheMap.isEmpty()) {
            // Entries come out in first-insertion order, joined by a newline and a space.
            pingCacheMap.values.forEach {
                if (string.isEmpty()) {
                    string = it.toReportString()
                } else {
                    string += "\n " + it.toReportString()
                }
            }
        }
        return string
    }
}
