/*
 * Gson model for a server's connection settings: which VPN protocol to use, plus the address,
 * port, password, token, cipher method and check targets. Keys absent from the JSON keep the
 * defaults here, since Gson builds the object through its no-argument constructor. copy()
 * duplicates every field into a new instance.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class ServerData {

    @SerializedName("vpn_use")
    var vpnUse = USE_OV
    var certificate: String = ""

    @SerializedName("ss_ip")
    var ip: String = ""

    @SerializedName("ss_port")
    var port: Int = -1

    @SerializedName("ss_pwd")
    var pwd: String = ""

    @SerializedName("ss_token")
    var token: String = ""
    var method: String = "chacha20-ietf-poly1305"

    @SerializedName("ss_tcp_check_website")
    var tcpWebsite: String = ""

    @SerializedName("ss_udp_check_dns")
    var udpWebsite: String = ""

    companion object {
        const val USE_OV = 1
        const val USE_SS = 2
        const val USE_SHADOW_SOCKET = 4
    }

    fun copy(): ServerData {
        return ServerData().also {
            it.vpnUse = vpnUse
            it.certificate = certificate
            it.ip = ip
            it.port = port
            it.pwd = pwd
            it.token = token
            it.method = method
            it.tcpWebsite = tcpWebsite
            it.udpWebsite = udpWebsite
        }
    }

}
