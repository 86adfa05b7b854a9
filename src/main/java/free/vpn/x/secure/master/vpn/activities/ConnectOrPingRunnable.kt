/*
 * Runs one of two jobs, chosen by the constructor used: starting a VPN connection for
 * MainActivity, or showing a ping latency string as a colored icon and text. The first constructor
 * sets classId 0 and stores the activity, server data and server model in untyped slots. The
 * second stores the latency string, icon and label and takes classId from its caller. run() casts
 * the slots back according to classId, so each slot must hold the type its branch expects. In the
 * connect branch, serverData.vpnUse picks the tunnel kind, and the result either calls the view
 * model's quick-next-server callback or shows an error UI.
 */
package free.vpn.x.secure.master.vpn.activities

import android.content.Intent
import android.os.RemoteException
import android.widget.ImageView
import android.widget.TextView

import com.github.shadowsocks.SSVPNManager
import com.km.commonuilibs.utils.NetworkUtils

import de.blinkt.openvpn.LaunchVPN2

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.ConnectProcessStage
import free.vpn.x.secure.master.vpn.models.ServerData
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.AppProfile
import free.vpn.x.secure.master.vpn.models.users.UserInfo

import km.vpn.framework.ShadowSocketCallback
import km.vpn.framework.VPNManager

class ConnectOrPingRunnable: Runnable {
    /**
     * Picks the branch in run(): 0 connects, and any other value runs the ping display.
     */
    private var classId = 0

    /**
     * The contents of these slots depend on classId: activity, server data and server model for
     * connecting, or time string, icon and label for ping display.
     */
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    /**
     * Holds the VIP-server flag for connecting and the error-show flag for ping display.
     */
    private var flag = false

    constructor(activity: MainActivity, serverData: ServerData, model: ServerInfo, isVipServer: Boolean) {
        classId = 0
        first   = activity
        second  = serverData
        third   = model
        flag    = isVipServer
    }

    /**
     * The id must be nonzero for run() to take the ping branch; with 0, the connect branch would
     * cast the time string to MainActivity and throw ClassCastException.
     */
    constructor(time: String?, errorShow: Boolean, iv: ImageView, tv: TextView?, id: Int) {
        classId = id
        first   = time
        second  = iv
        third   = tv
        flag    = errorShow
    }

    override fun run() {
        when (classId) {
            0 -> {
                val activity: MainActivity = first as MainActivity
                val serverData: ServerData = second as ServerData
                val server: ServerInfo = third as ServerInfo
                val isVipServer: Boolean = flag

                // The activity is registered as a status listener under its TAG, which is skipped
                // when the map or the tag is null, and then for duration updates under the same
                // TAG.
                val vpnManager: VPNManager = VPNManager.Holder.vpnManager
                val statusListenerMap = vpnManager.statusListenerMap
                val tag = activity.TAG
                if (statusListenerMap != null && tag != null) {
                    statusListenerMap[tag] = activity
                }
                vpnManager.registerDuration(activity.TAG, activity)
                // Stays false unless a tunnel start returns without throwing, and it decides
                // between the next-server callback and the error UI at the end.
                var vpnConnect = false
                val vpnUse: Int = serverData.vpnUse
                // 1: OpenVPN, 2 / 4: shadowsocks tunnel
                if (vpnUse == 1) {
                    val serverId: String = server.id.toString()
                    val serverVpnName: String = server.ip

                    val uid = UserInfo.currentUserInfo.uid.toString()
                    val token: String = UserInfo.currentUserInfo.token
                    val certificate = UserInfo.certificate
                    val connType = NetworkUtils.getNetworkType().stringType()
                    val connReqId: String = AMConstants.currentConnReqTid
                    val connEnterType: Int = ConnectProcessStage.getEnterType()
                    val currentUsingVpnType: Int = AppProfile.currentServerVpnUse

                    vpnManager.mContext = activity
                    // connType 0 marks the OpenVPN route and is passed on to VPNBridge.setServerIp
                    // below.
                    vpnManager.connType = 0

                    try {
                        val packageName: String = activity.packageName
                        //保存配置文件到手机上
                        val configParser: de.blinkt.openvpn.core.ConfigParser =
                            de.blinkt.openvpn.core.ConfigParser()
                        // The user's certificate text is parsed as an OpenVPN config and converted
                        // into a profile named after the server IP, with the server's countryFirst
                        // as its display server name.
                        configParser.parseConfig(java.io.StringReader(certificate))
                        val vpnProfile: de.blinkt.openvpn.VpnProfile = configParser.convertProfile()
                        vpnProfile.mName = serverVpnName
                        vpnProfile.mAppServerName = server.countryFirst
                        vpnProfile.mProfileCreator = packageName
                        vpnProfile.mUserEditable = true
                        vpnProfile.mAllowAppVpnBypass = true
                        vpnProfile.mAllowedAppsVpn.add(packageName)
                        val profileManager: de.blinkt.openvpn.core.ProfileManager =
                            de.blinkt.openvpn.core.ProfileManager.getInstance(activity)
                        // The profile is added to the manager and saved here, and it is saved
                        // again after the username and password are set further down.
                        profileManager.addProfile(vpnProfile)
                        de.blinkt.openvpn.core.ProfileManager.saveProfile(activity, vpnProfile)
                        profileManager.saveProfileList(activity)
                        de.blinkt.openvpn.api.APIVpnProfile(
                            vpnProfile.getUUIDString(),
                            vpnProfile.mName,
                            vpnProfile.mUserEditable,
                            vpnProfile.mProfileCreator
                        )
                        // Kept on the manager so that the launch intent can read the profile UUID
                        // from it.
                        vpnManager.vpnProfile = vpnProfile
                        vpnProfile.mUsername = uid
                        vpnProfile.mPassword = token
                        vpnProfile.mAlias = "wpn"
                        de.blinkt.openvpn.core.ProfileManager.saveProfile(activity, vpnProfile)
                        // If the speed monitor holder is null this throws, the catch below prints
                        // it, and vpnConnect stays false, which leads to the error UI.
                        java.util.Objects.requireNonNull(km.vpn.ss.SpeedMonitor.Holder.speedMonitor)
                        val vpnBridge = de.blinkt.openvpn.VPNBridge.getInstance()
                        // The bridge gets the server id, profile name, connection type, request
                        // id, enter type and current VPN type, then the user id, token and network
                        // type, before the launch.
                        vpnBridge.setServerIp(serverId, vpnProfile.mName, vpnManager.connType, connReqId, connEnterType, currentUsingVpnType)
                        vpnBridge.setUserInfo(uid, token, connType)

                        // The intent carries the profile UUID and a flag that hides the log
                        // window, and LaunchVPN2 starts the VPN from it.
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnManager.vpnProfile!!.getUUIDString())
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("de.blinkt.openvpn.showNoLogWindow", true)
                        val launcher = LaunchVPN2(activity, intent)
                        launcher.startVPN()
                        // Reached only if every step above ran without throwing.
                        vpnConnect = true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (vpnUse == 2 || vpnUse == 4) {
                    // The website values are set on SSVPNManager before either shadowsocks route
                    // runs.
                    SSVPNManager.tcpWebsite = serverData.tcpWebsite
                    SSVPNManager.udpWebsite = serverData.udpWebsite

                    val serverId: String = server.id.toString()
                    val serverSSName: String = server.countryFirst

                    val connHost: String = serverData.ip
                    val connPort: Int = serverData.port
                    val connPass: String = serverData.pwd
                    val connEncType: String = serverData.method
                    val handshakeToken: String = serverData.token
                    val tcpWebsite: String = serverData.tcpWebsite
                    val udpWebsite: String = serverData.udpWebsite

                    val uid = UserInfo.currentUserInfo.uid.toString()
                    val token = UserInfo.currentUserInfo.token
                    val connType = NetworkUtils.getNetworkType().stringType()
                    val connReqId: String = AMConstants.currentConnReqTid
                    val connEnterType: Int = ConnectProcessStage.getEnterType()
                    val currentUsingVpnType: Int = AppProfile.currentServerVpnUse

                    // connType 1 marks the shadowsocks route for the bridge calls below.
                    vpnManager.connType = 1
                    // Picks between two shadowsocks routes: a callback held by the manager, or the
                    // bound ssService driven by a TunnelConfig.
                    if (vpnManager.useShadowSocket) {
                        java.util.Objects.requireNonNull(km.vpn.ss.SpeedMonitor.Holder.speedMonitor)
                        val vpnBridge = de.blinkt.openvpn.VPNBridge.getInstance()
                        vpnBridge.setServerIp(serverId, serverSSName, vpnManager.connType, connReqId, connEnterType, currentUsingVpnType)
                        vpnBridge.setUserInfo(uid, token, connType)
                        val ssCallback: ShadowSocketCallback? = vpnManager.shadowSocketCallback
                        // The callback route passes host, port, password and cipher, but not the
                        // handshake token or the website values.
                        ssCallback?.connect(serverId, serverSSName, connHost, connPort,
                            connPass, connEncType)
                        vpnConnect = true
                    } else {
                        if (vpnManager.ssService != null) {
                            try {
                                // The tunnel id is "SS" plus the server id, for example server id
                                // 12 gives "SS12", and the proxy config carries the full
                                // credentials, including the token and both website values.
                                vpnManager.tunnelConfig = km.vpn.ss.TunnelConfig().also {
                                    it.id = "SS$serverId"
                                    it.name = serverSSName
                                    it.proxy = (km.vpn.ss.shadowsocks.ShadowsocksConfig()).also {
                                        it.host = connHost
                                        it.port = connPort
                                        it.password = connPass
                                        it.method = connEncType
                                        it.token = handshakeToken
                                        it.tcpWebsite = tcpWebsite
                                        it.udpWebsite = udpWebsite
                                    }
                                }
                                java.util.Objects.requireNonNull(km.vpn.ss.SpeedMonitor.Holder.speedMonitor)
                                val vpnBridge = de.blinkt.openvpn.VPNBridge.getInstance()
                                vpnBridge.setServerIp(serverId, serverSSName, vpnManager.connType, connReqId, connEnterType, currentUsingVpnType)
                                vpnBridge.setUserInfo(uid, token, connType)
                                // The status listener is bound first, and then the tunnel starts
                                // with the config just built; a RemoteException from either call
                                // leaves vpnConnect false.
                                vpnManager.ssService?.bindStatusListener(vpnManager.ssStatusListener)
                                vpnManager.ssService?.startTunnel(vpnManager.tunnelConfig)
                                vpnConnect = true
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        } else {
                            // No tunnel is started on this path, so it counts as a failure and the
                            // error UI is shown.
                            vpnConnect = false
                        }
                    }
                }

                // On success the quick-next-server callback, if it is set, receives true; on
                // failure the VIP or non-VIP error UI is shown with code 5.
                if (vpnConnect) {
                    val vm = activity.mViewModel
                    val nextServerCallback = vm.quickNextServerCallback
                    nextServerCallback?.getData(true)
                } else {
                    // A vpnUse other than 1, 2 or 4 also ends here, because no branch sets
                    // vpnConnect.
                    if (isVipServer) {
                        activity.vipErrorUI(5)
                    } else {
                        activity.noVipErrorUI(5)
                    }
                }
            }
            else -> {
                // A null or non-String time ends run() without touching the views.
                val time = first as? String  ?: return
                val errorShow: Boolean = flag
                val iv: ImageView = second as ImageView
                val tv: TextView? = third as? TextView
                // Spaces, "ms" and "+" are removed before parsing, so "+ 250 ms" gives 250.0; any
                // other leftover text makes toFloat throw.
                var ms: Float = time.replace(" ", "").replace("ms", "").replace("+", "").trim().toFloat()
                // With errorShow set, values under 999 are scaled by 0.8, for example 500 becomes
                // 400.
                if (errorShow && ms < 999) {
                    ms *= 0.8f
                }
                // The text uses the truncated integer, so 400.8 shows as "400ms".
                val msStr = "${ms.toInt()}ms"
                // The integer value picks the color: 0 to 300 green, 301 to 600 yellow, 601 to 999
                // red, and above 999 red with the text capped at "999ms"; negative values leave
                // the views unchanged.
                when(ms.toInt()) {
                    in 0 until 301 -> {
                        iv.setBackgroundResource(R.drawable.ent_p_green)
                        tv?.text = msStr
                    }
                    in 301 until 601 -> {
                        iv.setBackgroundResource(R.drawable.ent_p_yellow)
                        tv?.text = msStr
                    }
                    in 601 until 1000 -> {
                        iv.setBackgroundResource(R.drawable.ent_p_red)
                        tv?.text = msStr
                    }
                    else -> {
                        if (ms.toInt() > 999) {
                            iv.setBackgroundResource(R.drawable.ent_p_red)
                            tv?.text = "999ms"
                        }
                    }
                }
            }
        }
    }
}
