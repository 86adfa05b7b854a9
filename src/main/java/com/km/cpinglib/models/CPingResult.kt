package com.km.cpinglib.models

/**
 * One host's ping result, read from the report "ip|ret|cfgCount|recv|avgMs|takeMs". A failed
 * ping (ret != 0 or no reply) has rtt 1000, which the app treats as a timeout (>= 999).
 */
open class CPingResult(private val report: String) {
    var ip: String
    var rtt: Float
    var timestamp: Long = 0

    init {
        val f = report.split("|")
        ip = f[0]
        val ok = f.getOrNull(1) == "0" && (f.getOrNull(3)?.toIntOrNull() ?: 0) > 0
        rtt = if (ok) f.getOrNull(4)?.toFloatOrNull() ?: 1000f else 1000f
    }

    fun toReportString(): String = report
}
