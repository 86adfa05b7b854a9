/*
 * Turns two server results into actions. For a ReChargeOperator, a receipt check becomes a 0/1/2
 * code for its listener. For MainActivity, app config may start an integrity check and an upgrade
 * prompt. getData casts o by kind, so o must be a PayResult for kind 0 and a ThirdCustomInfo
 * otherwise.
 */
package free.vpn.x.secure.master.vpn.utils

import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.activities.MainActivity
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import km.world.net.ovpn.paymodels.PayResult
import kotlin.math.abs

class ReChargeResultCallback : OnCommonCallback<Any?> {

    private val kind: Int
    private val target: Any
    /**
     * For the operator, this is isCancelable and chooses code 1 over 2 on failure. For
     * MainActivity, true skips the upgrade prompt.
     */
    private val flag: Boolean

    constructor(operator: ReChargeOperator , isCancelable: Boolean) {
        kind = 0
        target = operator
        flag = isCancelable
    }

    constructor(activity: MainActivity , flag: Boolean) {
        kind = 1
        target = activity
        this.flag = flag
    }

    override fun getData(o: Any?) {
        when (kind) {
            0 -> {
                val operator: ReChargeOperator = target as ReChargeOperator
                val data: PayResult? = o as PayResult?
                operator.apply {
                    if (mActivity.isFinishing) {
                        return
                    }
                    // Only a non-null result whose msg is exactly "ok" counts as paid. A finishing
                    // activity gets no code at all.
                    if (data != null && data.msg == "ok") {
                        mListener.getData(0)
                    } else {
                        if (flag) {
                            mListener.getData(1)
                        } else {
                            mListener.getData(2)
                        }
                    }
                }
            }
            else -> {
                val activity: MainActivity = target as MainActivity
                val result: ThirdCustomInfo? = o as ThirdCustomInfo?
                result?.apply {
                    if (!isAppIntegrity()) {
                        activity.apply {
                            // The observer is created once per activity and then reused, while
                            // IntegrityUtils.getResult runs on every failed integrity check.
                            if (integrityObserver == null) {
                                IntegrityObserver().apply {
                                    integrityObserver = this
                                    r?.observeForever { }
                                }
                            }
                            IntegrityUtils.getResult(
                                mViewModel, integrityObserver!!
                            )
                        }
                    }
                }
                if (result != null && !flag) {
                    result.upgradeNotice?.apply {
                        if (type != 0 && result.auditFlag != 1) {
                            // Set before the checks and cleared only after upgradeTip, so an open
                            // server list popup or a type-1 throttle leaves it true. These returns
                            // exit getData, because apply is inline.
                            activity.mViewModel.isAppUpgradeNeedShow = true
                            if (activity.serverListPopup != null
                                && activity.serverListPopup!!.showing
                            ) {
                                return
                            }
                            when (type) {
                                1 -> {
                                    val oldTime = KMRoomUtils.appRoomCache
                                        .getKV("upgrade_normal_time")
                                    if (oldTime?.isNotEmpty() == true) {
                                        // Type 1 prompts at most once per 86,400,000 ms, and abs
                                        // also blocks it after a backward clock change. Example:
                                        // stored 1,000,000 and now 50,000,000 give a gap of
                                        // 49,000,000, so there is no prompt. Other types prompt
                                        // every time.
                                        if (abs(System.currentTimeMillis() - oldTime.toLong()) < 24 * 60 * 60 * 1000) {
                                            return
                                        }
                                    }
                                    // The time is saved only when a type-1 prompt is about to
                                    // show.
                                    KMRoomUtils.appRoomCache.apply {
                                        addKV(
                                            "upgrade_normal_time",
                                            System.currentTimeMillis().toString()
                                        )
                                    }
                                }
                                else -> Unit
                            }
                            activity.upgradeTip(this, result)
                            activity.mViewModel.isAppUpgradeNeedShow = false
                        }
                    }
                }
            }
        }
    }
}
