/*
 * Gson model of a server's load. isExceptionExtra flags an all-zero block with an empty tid, and
 * isServerFullConn reports full only outside that case, for example online 5 of max 5.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class ServerExtra {

    @SerializedName("max_online_num")
    var maxOnlineNum = 0

    @SerializedName("online_num")
    var onlineNum = 0
    var tid = ""

    fun isExceptionExtra(): Boolean {
        return onlineNum == 0 && maxOnlineNum == 0 && tid.isEmpty()
    }

    fun isServerFullConn(): Boolean {
        return onlineNum >= maxOnlineNum && !isExceptionExtra()
    }

}
