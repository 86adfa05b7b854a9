/*
 * Collects timing, ping and outcome statistics for one connection attempt in process-wide state
 * and turns them into a report map. A caller resets the state, records times, step and result
 * through the setters, and runs startConnPing. Its 10 ms timer advances the total, extra-step and
 * certification-step counters, and launches a ping of the current server about once a second. Ping
 * results reach countRatio through PingStatusListener, which keeps the average and the loss
 * percentage. reportMap then converts the times to seconds, picks each step's duration and builds
 * the detail string. stopConnPing ends the timer.
 */
package free.vpn.x.secure.master.vpn.models

import free.vpn.x.secure.master.vpn.models.cping.ExplosivePingList
import free.vpn.x.secure.master.vpn.models.cping.PingTask
import free.vpn.x.secure.master.vpn.models.sysping.SysPingTask
import free.vpn.x.secure.master.vpn.models.sysping.SystemPingExecutor
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo

import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

object ConnectProcessStage {
    /**
     * Values for stepEnd; reportMap's detail lists every step up to the stored one.
     */
    const val STEP_EXTRA = 1
    const val STEP_CERTIFICATION = 2
    const val STEP_CONNECT = 3
    /**
     * enterType values; quick and ready entries report 0 retries, any other value reports at least
     * 1.
     */
    const val TYPE_ENTER_QUICK = 0
    const val TYPE_ENTER_READY = 1
    const val TYPE_ENTER_QUICK_SWITCH = 3
    /**
     * connectResult codes; reset sets RESULT_OTHERS, and isConnCanNextError is true for every code
     * except RESULT_OK and RESULT_CANCEL.
     */
    const val RESULT_OK = 0
    const val RESULT_CANCEL = 1
    const val RESULT_TIMEOUT = 2
    const val RESULT_SERVER_FULL = 3
    const val RESULT_SERVER_NO_CA = 4
    const val RESULT_SERVER_PARSE_ERROR = 5
    const val RESULT_SERVER_NOT_REPLY = 6
    const val RESULT_OTHERS = 99
    private var serverId = 0
    /**
     * Wall-clock start and end, divided by 1000 in reportMap, so read as milliseconds.
     */
    private var startConnTime: Long = 0
    private var endConnTime: Long = 0
    /**
     * Milliseconds counted by the timer, 10 per tick; time() weighs it against the wall-clock
     * difference.
     */
    private var takeTime: Long = 0
    private var retryTimes = 0
    private var connectResult = 99
    private var enterType = 0
    /**
     * Counts every result, lost ones included; the average divides by pingCount minus
     * pingLossCount.
     */
    private var pingCount = 0
    private var pingSum = 0.0
    private var avgPing = 0.0
    private var pingLossPercent = 0
    private var pingLossCount = 0
    private var stepEnd = 0
    private var apiTakeTime = 0.0
    private var extraBegainTime: Long = 0
    private var extraEndTime: Long = 0
    /**
     * While true, each tick adds 10 to extraTakeTime; setting it false freezes the extra step's
     * count.
     */
    private var extraFlag = true
    private var extraTakeTime: Long = 0
    private var cerBegainTime: Long = 0
    private var cerEndTime: Long = 0
    /**
     * Same rule as extraFlag, for cerTakeTime.
     */
    private var cerFlag = true
    private var cerTakeTime: Long = 0
    private var timer: Timer? = null
    /**
     * Makes the first tick after reset ping at once; startConnPing does not set it back.
     */
    private var pingStart = true
    private var pingTickCount = 0
    /**
     * One shared listener instance receives every ping this object launches.
     */
    private val pingStatusListener =
        PingStatusListener()

    /**
     * Takes one ping in ms as text, or null for a lost ping. Example: 100, null, 200 give
     * pingCount 3, pingLossCount 1, avgPing 150.0 and pingLossPercent 33.
     */
    fun countRatio(message: String?) {
        pingCount++
        if (message == null) {
            pingLossCount++
        } else {
            // Text that is not a number throws NumberFormatException after pingCount has already
            // grown.
            pingSum += message.toDouble()
        }
        // Skipped when every ping was lost, so avgPing keeps its last value and nothing divides by
        // zero.
        if (pingCount - pingLossCount > 0) {
            avgPing = pingSum / (pingCount - pingLossCount)
        }
        // Truncated to an int, so 1 loss in 3 gives 33, not 34.
        pingLossPercent = (1.0 * pingLossCount / pingCount * 100).toInt()
    }

    /**
     * Returns "2,<seconds>" and adds the seconds to apiTakeTime, so the connect step in reportMap
     * can subtract them.
     */
    private fun getCertificationStep(): String {
        val temp = time(
            abs(cerEndTime - cerBegainTime) / 1000.0,
            (cerTakeTime / 1000.0)
        )
        apiTakeTime += temp
        return "2,$temp"
    }

    /**
     * Returns "1,<seconds>" from the extra step's times and adds the value to apiTakeTime.
     */
    private fun getExtraStep(): String {
        val temp = time(
            abs(
                extraEndTime - extraBegainTime
            ) / 1000.0,
            (extraTakeTime / 1000.0)
        )
        apiTakeTime += temp
        return "1,$temp"
    }

    // Takes the smaller non-zero of both measurements, never below 0.01 seconds.
    private fun time(st: Double, cst: Double): Double {
        // Example: st 3.2 and cst 0.0 give min 0.0, so 3.2 is used; st 0.004 and cst 0.0 end at
        // 0.01.
        var tempTime = min(st, cst)
        if (tempTime == 0.0) {
            tempTime = max(st, cst)
        }
        if (tempTime < 0.01) {
            tempTime = 0.01
        }
        return tempTime
    }

    fun getApiTakeTime(): Double {
        return apiTakeTime
    }

    fun setApiTakeTime(apiTakeTime: Double) {
        ConnectProcessStage.apiTakeTime = apiTakeTime
    }

    fun getAvgPing(): Double {
        return avgPing
    }

    fun setAvgPing(avgPing: Double) {
        ConnectProcessStage.avgPing = avgPing
    }

    fun getCerBegainTime(): Long {
        return cerBegainTime
    }

    fun setCerBegainTime(cerBegainTime: Long) {
        ConnectProcessStage.cerBegainTime = cerBegainTime
    }

    fun getCerEndTime(): Long {
        return cerEndTime
    }

    fun setCerEndTime(cerEndTime: Long) {
        ConnectProcessStage.cerEndTime = cerEndTime
    }

    fun getCerFlag(): Boolean {
        return cerFlag
    }

    fun setCerFlag(cerFlag: Boolean) {
        ConnectProcessStage.cerFlag = cerFlag
    }

    fun getCerTakeTime(): Long {
        return cerTakeTime
    }

    fun setCerTakeTime(cerTakeTime: Long) {
        ConnectProcessStage.cerTakeTime = cerTakeTime
    }

    fun getConnectResult(): Int {
        return connectResult
    }

    fun setConnectResult(connectResult: Int) {
        ConnectProcessStage.connectResult = connectResult
    }

    fun getEndConnTime(): Long {
        return endConnTime
    }

    fun setEndConnTime(endConnTime: Long) {
        ConnectProcessStage.endConnTime = endConnTime
    }

    fun getEnterType(): Int {
        return enterType
    }

    fun setEnterType(enterType: Int) {
        ConnectProcessStage.enterType = enterType
    }

    fun getExtraBegainTime(): Long {
        return extraBegainTime
    }

    fun setExtraBegainTime(extraBegainTime: Long) {
        ConnectProcessStage.extraBegainTime = extraBegainTime
    }

    fun getExtraEndTime(): Long {
        return extraEndTime
    }

    fun setExtraEndTime(extraEndTime: Long) {
        ConnectProcessStage.extraEndTime = extraEndTime
    }

    fun getExtraFlag(): Boolean {
        return extraFlag
    }

    fun setExtraFlag(extraFlag: Boolean) {
        ConnectProcessStage.extraFlag = extraFlag
    }

    fun getExtraTakeTime(): Long {
        return extraTakeTime
    }

    fun setExtraTakeTime(extraTakeTime: Long) {
        ConnectProcessStage.extraTakeTime = extraTakeTime
    }

    fun getPingLossPercent(): Int {
        return pingLossPercent
    }

    fun setPingLossPercent(pingLossPercent: Int) {
        ConnectProcessStage.pingLossPercent = pingLossPercent
    }

    /**
     * Built fresh on each read, and reading it changes state: retryTimes may be raised to 1 and
     * apiTakeTime is rewritten. LinkedHashMap keeps the keys in insertion order.
     */
    val reportMap: LinkedHashMap<String, Any>
        get() {
            val result = LinkedHashMap<String, Any>()
            result["serverId"] = serverId
            result["enterType"] = enterType
            // st comes from the wall-clock times and cst from the timer ticks, both in seconds.
            val st = abs(endConnTime - startConnTime) / 1000.0
            val cst = takeTime / 1000.0
            val spendTime = time(st, cst).toString()
            Timber.e("ST---> st = $st , cst = $cst  , spendTime = $spendTime")
            // On timeout the report carries QuickServerStageInfo.allServerConnectTimeOut as text
            // instead of the measured time.
            val spendTimeTemp =
                if (connectResult == RESULT_TIMEOUT) QuickServerStageInfo.allServerConnectTimeOut
                    .toString() else spendTime
            result["spendTime"] = spendTimeTemp
            // Quick and ready entries always report 0; other entries report retryTimes raised to
            // at least 1, and the raised value stays in the field.
            if (enterType == TYPE_ENTER_QUICK || enterType == TYPE_ENTER_READY) {
                result["retryTimes"] = 0
            } else if (retryTimes == 0) {
                retryTimes = 1
            }
            if (enterType != TYPE_ENTER_QUICK && enterType != TYPE_ENTER_READY) result["retryTimes"] = retryTimes
            result["ping"] = avgPing.toString()
            result["loss_rate"] = pingLossPercent
            result["connectResult"] = connectResult
            // The uid is joined directly to the current millis, so uid 42 at millis 1234 gives
            // "421234".
            result["taskKey"] = UserInfo.currentUserInfo.uid.toString() + System.currentTimeMillis()
            var detail = ""
            // stepEnd 1 lists only the extra step, 2 adds the rest of the total, and 3 lists
            // extra, certification and the rest. Any other value leaves detail empty. Example for
            // 3: total 5.0, extra 1.2, cert 0.8 gives "1,1.2|2,0.8|3," plus about 3.0.
            if (stepEnd == 1) detail = getExtraStep() else if (stepEnd == 2) {
                // Cleared so apiTakeTime holds only this report's step times when it is subtracted
                // below.
                apiTakeTime = 0.0
                // Kotlin evaluates left to right, so getExtraStep has added its time before the
                // subtraction runs.
                detail = getExtraStep() + "|" + 2 + "," + abs(time(st, cst) - apiTakeTime)
            } else if (stepEnd == 3) {
                apiTakeTime = 0.0
                detail = getExtraStep() + "|" + getCertificationStep() + "|3," + abs(
                    time(
                        st, cst
                    ) - apiTakeTime
                )
            }
            result["detail"] = detail
            return result
        }

    fun getRetryTimes(): Int {
        return retryTimes
    }

    fun setRetryTimes(retryTimes: Int) {
        ConnectProcessStage.retryTimes = retryTimes
    }

    fun getServerId(): Int {
        return serverId
    }

    fun setServerId(serverId: Int) {
        ConnectProcessStage.serverId = serverId
    }

    fun getStartConnTime(): Long {
        return startConnTime
    }

    fun setStartConnTime(startConnTime: Long) {
        ConnectProcessStage.startConnTime = startConnTime
    }

    fun getStepEnd(): Int {
        return stepEnd
    }

    fun setStepEnd(stepEnd: Int) {
        ConnectProcessStage.stepEnd = stepEnd
    }

    fun getTakeTime(): Long {
        return takeTime
    }

    fun setTakeTime(takeTime: Long) {
        ConnectProcessStage.takeTime = takeTime
    }

    fun isConnCanNextError(): Boolean {
        return connectResult != RESULT_OK && connectResult != RESULT_CANCEL
    }

    /**
     * takeTime stays 0 until the startConnPing timer has ticked, so a report made before that is
     * invalid.
     */
    val isReportParamsValid: Boolean
        get() = serverId > 0 && startConnTime > 0 && endConnTime > 0 && takeTime > 0

    /**
     * Leaves takeTime, pingTickCount and the timer untouched; startConnPing clears those counters,
     * and only stopConnPing stops the timer.
     */
    fun reset() {
        serverId = 0
        startConnTime = 0
        endConnTime = 0
        retryTimes = 0
        connectResult = RESULT_OTHERS
        enterType = 0
        pingCount = 0
        pingSum = 0.0
        avgPing = 0.0
        pingLossPercent = 0
        pingLossCount = 0
        stepEnd = 0
        apiTakeTime = 0.0
        extraBegainTime = 0
        extraEndTime = 0
        extraFlag = true
        extraTakeTime = 0
        cerBegainTime = 0
        cerEndTime = 0
        cerFlag = true
        cerTakeTime = 0
        pingStart = true
    }

    /**
     * Only zeroes the counters when AppProfile.currentServerInfo is null; no timer is started
     * then.
     */
    fun startConnPing() {
        takeTime = 0
        extraTakeTime = 0
        cerTakeTime = 0
        pingTickCount = 0
        val serverInfo = AppProfile.currentServerInfo
        if (serverInfo != null) {
            // The server's current ping value counts as the first sample, before any live ping.
            pingStatusListener.onPingComplete(serverInfo.pingCurrentValue)
            // An existing timer is reused, and each call schedules one more 10 ms task on it.
            if (timer == null) {
                timer = Timer()
            }
            // Fixed-delay ticks on the Timer's own thread, starting at once; the fields are
            // written from that thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    takeTime += 10
                    if (extraFlag) {
                        extraTakeTime += 10
                    }
                    if (cerFlag) {
                        cerTakeTime += 10
                    }
                    pingTickCount++
                    if (pingTickCount >= 100 || pingStart) {
                        pingStart = false
                        pingTickCount = 0
                        // Type 1 queues a system ping and 0 runs one task on ExplosivePingList;
                        // any other type sends no ping.
                        when (PingConfigValues.type) {
                            1 -> {
                                val task = SysPingTask(serverInfo)
                                task.pingStatusListener = pingStatusListener
                                SystemPingExecutor.instance.pushTask(task)
                            }
                            0 -> {
                                val task = PingTask(serverInfo, 1, 900)
                                task.pingStatusListener = pingStatusListener
                                ExplosivePingList.instance.runCPSingleTask(task)
                            }
                        }
                    }
                }
            }, 0, 10)
        }
    }

    /**
     * Cancels and drops the timer so the next startConnPing makes a new one; with no timer it does
     * nothing.
     */
    fun stopConnPing() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
    }
}
