/*
 * Routes one callback result to one of two targets, chosen by the constructor used: a
 * ReChargeOperator that gets a PayResult, or a MainActivity that gets a ThirdCustomInfo. On the
 * payment path, the result becomes a listener code. On the activity path, a failed integrity flag
 * starts an integrity check, and an upgrade notice may then be shown. Type 1 notices are limited
 * to once per 24 hours by a timestamp kept in the room cache.
 */
package free.vpn.x.secure.master.vpn.utils

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo

import km.world.net.ovpn.paymodels.PayResult

import kotlin.math.abs

class ReChargeOperatorCallback : OnCommonCallback<Any?> {

    /**
     * Chooses the branch in getData: 0 is the payment path, and any other value is the activity
     * path.
     */
    private val classId: Int
    private val target: Any
    /**
     * On the payment path, it picks code 1 or 2 on failure; on the activity path, true skips all
     * upgrade handling.
     */
    private val flag: Boolean

    constructor(activity: MainActivity, flag: Boolean) {
        classId = 1
        target = activity
        this.flag = flag
    }

    constructor(rePay: ReChargeOperator, flag: Boolean) {
        classId = 0
        target = rePay
        this.flag = flag
    }

    override fun getData(o: Any?) {
        when (classId) {
            0 -> {
                val reChargeOperator = target as ReChargeOperator
                val payResult = o as PayResult?
                if (!reChargeOperator.mActivity.isFinishing) {
                    // A null payload counts as not "ok". Example: msg "ok" gives 0, while "fail"
                    // gives 1 with flag true and 2 with flag false.
                    if (payResult?.msg == "ok") {
                        reChargeOperator.mListener.getData(0)
                    } else if (flag) {
                        reChargeOperator.mListener.getData(1)
                    } else {
                        reChargeOperator.mListener.getData(2)
                    }
                }
                return
            }
            else -> {
                val mainActivity = target as MainActivity
                val thirdCustomInfo = o as ThirdCustomInfo?

                if (thirdCustomInfo != null && !thirdCustomInfo.isAppIntegrity()) {
                    // Made only once, then reused by later callbacks.
                    if (mainActivity.integrityObserver == null) {
                        mainActivity.integrityObserver = IntegrityObserver().also { obServer ->
                            obServer.r?.observeForever {
                            }
                        }
                    }
                    val integrityUtils = IntegrityUtils
                    val mainViewModel = mainActivity.mViewModel
                    val intObServer = mainActivity.integrityObserver
                    integrityUtils.getResult(mainViewModel, intObServer!!)
                }
                if (flag || thirdCustomInfo == null) return
                val notice = thirdCustomInfo.upgradeNotice
                if (notice == null || notice.type == 0 || thirdCustomInfo.auditFlag == 1) return
                val viewModel = mainActivity.mViewModel
                // Marks a prompt as pending even if the popup check below holds it back now.
                viewModel.isAppUpgradeNeedShow = true

                val serverListPopup = mainActivity.serverListPopup

                if (serverListPopup == null || !serverListPopup.showing) {
                    if (notice.type == 1) {
                        // Show the normal upgrade prompt at most once a day
                        val lastTime = KMRoomUtils.appRoomCache.getKV("upgrade_normal_time")
                        if (lastTime != null && lastTime.isNotEmpty()) {
                            val lastMillis = lastTime.toLong()
                            // abs keeps the gap positive if the clock moved back. Example: stored
                            // 1,000, now 90,000,000 gives 89,999,000, which is at least
                            // 86,400,000, so the prompt shows.
                            val elapsed: Long = abs(System.currentTimeMillis() - lastMillis)
                            if (elapsed < 24 * 60 * 60 * 1000) {
                                return
                            }
                        }
                        // Saved before the tip is shown; other notice types skip this throttle.
                        KMRoomUtils.appRoomCache.addKV("upgrade_normal_time", System.currentTimeMillis().toString() + "")
                    }
                    when (notice.type) {
                        else -> {
                            mainActivity.upgradeTip(notice, thirdCustomInfo)
                            // Cleared only after the tip is actually requested.
                            viewModel.isAppUpgradeNeedShow = false
                        }
                    }

                }
            }
        }
    }
}
