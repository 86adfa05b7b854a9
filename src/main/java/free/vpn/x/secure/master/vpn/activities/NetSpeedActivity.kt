/*
 * Shows live traffic and delay for the VPN server in AppProfile.currentServerInfo. onResume fills
 * in the IP, country name and flag from that server. createObserver makes the activity
 * VPNManager's speed listener, and finish or onDestroy clears it again. Each speed callback turns
 * a rate into a whole number with a lower-case unit per second for the view model, and stores a
 * byte value in ConnStateInfo. Ping callbacks set the delay label and ConnStateInfo.delay.
 */
package free.vpn.x.secure.master.vpn.activities

import android.net.Uri
import android.os.Bundle

import com.bumptech.glide.Glide
import com.km.commonuilibs.utils.AppUtils

import de.blinkt.openvpn.R
import free.vpn.x.secure.master.vpn.base.APPVmDbActivity
import free.vpn.x.secure.master.vpn.databinding.ActivityNetSpeedBinding
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.ConnStateInfo
import free.vpn.x.secure.master.vpn.vms.NetSpeedViewModel

import java.util.Locale

import vip.VipStatus
import km.vpn.framework.OnMainSpeedBridgingListener
import km.vpn.framework.VPNManager

class NetSpeedActivity : APPVmDbActivity<NetSpeedViewModel, ActivityNetSpeedBinding>(),
    OnMainSpeedBridgingListener {
    override fun layoutId(): Int {
        return R.layout.activity_net_speed
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.ivCountryIcon.setImageResource(R.drawable.ic_default_country)
        mViewModel.netSpeed.delayValue.set("0ms")
        mDatabind.includeTopBar.btvPageTitle.text = mViewModel.netSpeed.title
        mDatabind.includeTopBar.ivBack.setOnClickListener { finish() }
    }

    override fun createObserver() {
        // Registering here means callbacks arrive only while this is the listener; finish() or
        // onDestroy() clears it again.
        VPNManager.Holder.vpnManager.onMainSpeedBridgingListener = this
    }

    override fun finish() {
        AMConstants.isAdvFinishToNetActivityThenBack = false
        VPNManager.Holder.vpnManager.onMainSpeedBridgingListener = null
        super.finish()
    }

    override fun onDestroy() {
        // The listener is cleared only if it is still this activity, so a listener set by another
        // screen in the meantime is left in place.
        if (VPNManager.Holder.vpnManager.onMainSpeedBridgingListener === this) {
            VPNManager.Holder.vpnManager.onMainSpeedBridgingListener = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppProfile.currentServerInfo?.let { serverInfo ->
            //showIPAddress
            mViewModel.netSpeed.ipAddress = serverInfo.ip
            mDatabind.btvIp.text = serverInfo.ip
            //showCountry
            mViewModel.netSpeed.country = serverInfo.countryFirst
            mDatabind.btvCountry.text = mViewModel.netSpeed.country
            //showCountryIcon
            Glide.with(this)
                .load(Uri.parse(AppProfile.getAssetsCountryIconPath(serverInfo.countryCode)))
                .into(mDatabind.ivCountryIcon)
        }
    }

    /**
     * For each non-null rate, splitNetRate's first part is parsed as a float and truncated, and
     * the second part is lower-cased: parts "12.7" and "KB" give "12kb/s". When the split is null,
     * that rate is skipped.
     */
    override fun onSpeedChange(downloadSpeed: String?, uploadSpeed: String?) {
        if (null != uploadSpeed) {//[mUpload]上传
            val speeds = AppUtils.splitNetRate(uploadSpeed)
            speeds?.let {
                val valueInt = it[0].trim().toFloat().toInt()
                val units = it[1].trim().lowercase(Locale.ROOT)
                val newUploadSpeed = "$valueInt$units/s"
                mViewModel.netSpeed.uploadValue.set(newUploadSpeed)

                // The byte count is worked out from the raw rate, not from the truncated label.
                ConnStateInfo.uploadBytes = VPNManager.getSpeedByte("$uploadSpeed/s")
            }
        }
        if (null != downloadSpeed) {//[mDownload]下载
            val speeds = AppUtils.splitNetRate(downloadSpeed)
            speeds?.let {
                val value = it[0].trim().toFloat().toInt()
                val units = it[1].trim().lowercase(Locale.ROOT)
                val newDownloadSpeed = "$value$units/s"
                mViewModel.netSpeed.downloadValue.set(newDownloadSpeed)

                ConnStateInfo.downloadBytes = VPNManager.getSpeedByte("$downloadSpeed/s")
            }
        }

    }

    override fun onPingChange(ping: Float) {
        if (null != AppProfile.currentServerInfo) {
            // The delay text is stripped of "ms" and "+" so it can be parsed; a result of zero or
            // below returns before the label or ConnStateInfo.delay change.
            var filterDelay = AppProfile.filterDelay(ping)
            var temp = filterDelay
                .replace("ms", "").replace("+", "").toFloat()
            if (temp <= 0) {
                return
            }
            /**
             * VIP节点进行优化
             */
            if (temp < 999 && VipStatus.isVip()) {
                // VIP lowers only the stored delay: 150 becomes 120 in ConnStateInfo.delay, while
                // the label still shows the unscaled text.
                temp *= 0.8f
            }

            if (filterDelay.startsWith("999+")) {
                // A 999+ reading replaces the label only while it still reads "0ms", so an earlier
                // real value stays shown.
                if ("0ms" == mDatabind.btvDelayValue.text) {
                    mDatabind.btvDelayValue.text = "999ms"
                }
            } else {
                mDatabind.btvDelayValue.text = filterDelay
            }
            ConnStateInfo.delay = temp.toInt()
        }
    }
}
