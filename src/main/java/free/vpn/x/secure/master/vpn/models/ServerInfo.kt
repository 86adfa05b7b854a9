/*
 * A mutable model of a server entry, filled by Gson from JSON keys such as is_vip and nodes; its
 * children in nodeServerList make it a tree. Flags stored as Int 0/1 are read through boolean
 * getters. Ping state lives in pingCurrentValue, where 1001f means no value yet and 999 or more
 * means unreachable. copy clones the tree but keeps the same pingTime LiveData, while toCacheJson
 * writes a flat CacheServerInfo with no nodes. searchByKeyword matches title plus text without
 * regard to case.
 */
package free.vpn.x.secure.master.vpn.models

import vip.VipStatus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import free.vpn.x.secure.master.vpn.models.inf.OnServerInfoItemListener
import java.util.Locale

class ServerInfo {
    var id: Int = 0

    @SerializedName("is_vip")
    var isVip: Int = 0

    @SerializedName("is_streaming")
    var isStreaming: Int = 0

    @SerializedName("is_collected")
    var isCollected: Int = 0

    var type: Int = 0
    var serverLevelType: Int = 0
    var group: Int = 1
    var country: String = ""

    @SerializedName("country_code")
    var countryCode: String = ""
    var countryDisplayName: String = ""

    @SerializedName("city_code")
    var cityCode: String = ""
    var ip: String = "0.0.0.0"
    var title: String = ""
    var text: String = ""

    /**
     * Child servers are ServerInfo too, so copy walks this list recursively.
     */
    @SerializedName("nodes")
    var nodeServerList: ArrayList<ServerInfo> = arrayListOf()
    var isCurrentConnServer: Boolean = false
    var isDefaultServer: Boolean = false
    var isLastConnFailServer: Boolean = false
    var isFromSearch: Boolean = false
    var serverType: Int = 0
    var isSelected: Boolean = false // 是否已经选中?
    var isLastNode: Boolean = false // 是否是末尾节点
    var position: Int = -1
    var isShowDetails: Boolean = false
    /**
     * copy reuses this same LiveData object, so a value posted through a copy reaches observers of
     * the original.
     */
    var pingTime: MutableLiveData<String> = MutableLiveData()
    var hasOpenedDetails: Boolean = false
    var serverPingRefresh: Boolean = false
    /**
     * 1001f is the "no ping yet" sentinel tested by isHasPingValue and isFloatPingValue. Because
     * 1001 is at least 999, an unpinged server also counts as isUnReachable.
     */
    var pingCurrentValue: Float = 1001f
    var serverName: String = ""
    var isSearchPage: Boolean = false
    var pageType = -1
    var observer: Observer<String>? = null
    var serverItemListener: OnServerInfoItemListener? = null

    /**
     * True only when group is 3 and isStreaming is 0; group 3 with isStreaming 1 gives false.
     */
    val isVideoRootServer: Boolean
        get() = isStreaming == 0 && group == 3

    val isHasPingValue: Boolean
        get() = pingCurrentValue != 1001f

    val isValidIp: Boolean
        get() = ip != "0.0.0.0"

    /**
     * Emptiness is checked before trimming, so a title of only spaces returns "" and never falls
     * back to text.
     */
    val serverTitle: String
        get() = if (title.length > 0) {
            title.trim()
        } else if (text.length > 0) {
            text.trim()
        } else {
            ""
        }

    /**
     * An empty country falls back to serverTitle, which can itself be "".
     */
    val countryFirst: String
        get() = if (country.isEmpty()) {
            serverTitle
        } else {
            country
        }

    val isVideoServer: Boolean
        get() = 1 == isStreaming

    val isServerCollection: Boolean
        get() = 1 == isCollected

    /**
     * 998.9 counts as reachable, while 999 and the 1001 sentinel both count as unreachable.
     */
    val isUnReachable: Boolean
        get() = pingCurrentValue >= 999f

    val isFloatPingValue: Boolean
        get() = pingCurrentValue != 1001f

    val isVipServer: Boolean
        get() = 1 == isVip

    /**
     * With copyNodes false the copy gets an empty node list. Nested nodes always copy their own
     * subtrees, since the default is true. observer, serverItemListener, serverPingRefresh and
     * isSearchPage are not copied and keep their defaults.
     */
    fun copy(copyNodes: Boolean = true): ServerInfo {
        val serverInfo = ServerInfo()
        serverInfo.isSelected = this.isSelected
        serverInfo.isCollected = this.isCollected
        serverInfo.serverType = this.serverType
        serverInfo.nodeServerList = arrayListOf()
        if (copyNodes) {
            if (nodeServerList.isNotEmpty()) {
                try {
                    val iterator = nodeServerList.iterator()
                    while (iterator.hasNext()) {
                        val node = iterator.next()
                        serverInfo.nodeServerList.add(node.copy())
                    }
                } catch (ignore: NullPointerException) {
                }
            }
        }
        serverInfo.isLastNode = this.isLastNode
        serverInfo.position = this.position
        serverInfo.isVip = this.isVip
        serverInfo.isShowDetails = this.isShowDetails
        serverInfo.id = this.id
        serverInfo.type = this.type
        serverInfo.serverLevelType = this.serverLevelType
        serverInfo.group = this.group
        serverInfo.ip = this.ip
        serverInfo.cityCode = this.cityCode
        serverInfo.country = this.country
        serverInfo.countryCode = this.countryCode
        serverInfo.isStreaming = this.isStreaming
        serverInfo.isCurrentConnServer = this.isCurrentConnServer
        serverInfo.pingTime = this.pingTime
        serverInfo.isFromSearch = this.isFromSearch
        serverInfo.serverName = this.serverName
        serverInfo.title = this.title
        serverInfo.text = this.text
        serverInfo.pageType = this.pageType
        serverInfo.countryDisplayName = this.countryDisplayName
        serverInfo.pingCurrentValue = this.pingCurrentValue
        serverInfo.isDefaultServer = this.isDefaultServer
        serverInfo.isLastConnFailServer = this.isLastConnFailServer
        serverInfo.hasOpenedDetails = this.hasOpenedDetails
        return serverInfo
    }

    /**
     * The cache object always gets an empty node list. pingTime, countryDisplayName,
     * isDefaultServer, isLastConnFailServer and hasOpenedDetails are not set on it.
     */
    fun toCacheJson(): String {
        val tmpServerInfo = CacheServerInfo()
        tmpServerInfo.isSelected = isSelected
        tmpServerInfo.isCollected = isCollected
        tmpServerInfo.serverType = serverType
        tmpServerInfo.nodeServerList = arrayListOf()
        tmpServerInfo.isLastNode = isLastNode
        tmpServerInfo.position = position
        tmpServerInfo.isVip = isVip
        tmpServerInfo.isShowDetails = isShowDetails
        tmpServerInfo.id = id
        tmpServerInfo.type = type
        tmpServerInfo.serverLevelType = serverLevelType
        tmpServerInfo.group = group
        tmpServerInfo.ip = ip
        tmpServerInfo.cityCode = cityCode
        tmpServerInfo.country = country
        tmpServerInfo.countryCode = countryCode
        tmpServerInfo.isStreaming = isStreaming
        tmpServerInfo.isCurrentConnServer = isCurrentConnServer
        tmpServerInfo.isFromSearch = isFromSearch
        tmpServerInfo.serverName = serverName
        tmpServerInfo.title = title
        tmpServerInfo.text = text
        tmpServerInfo.pageType = pageType
        tmpServerInfo.pingCurrentValue = pingCurrentValue
        return Gson().toJson(tmpServerInfo)
    }

    /**
     * 搜索原理,本地过滤数据
     */
    fun searchByKeyword(keyword: String): Boolean {
        // As a side effect, an empty countryDisplayName is filled from title, even though matching
        // does not use it. Matching uses toString with Locale.ROOT lowercasing. Title "Japan" and
        // text "Tokyo" give "japantokyo", which contains "pant", a match across the joined
        // boundary. An empty keyword matches every entry.
        if (countryDisplayName.isEmpty()) {
            countryDisplayName = title
        }
        return toString().lowercase(Locale.ROOT).contains(keyword.lowercase(Locale.ROOT))
    }

    override fun toString(): String {
        return title + text
    }

    fun repeatCheckString(): String {
        return "$id$group$isVip$ip"
    }


    fun logInfo(): String {
        return "id=$id,ip=$ip,title=${serverTitle},ping=${pingCurrentValue}"
    }

    /**
     * First-node details and VipStatus.isVipServer() are appended only when nodeServerList is not
     * empty.
     */
    fun logCountryInfo(): String {
        var str = "id=$id,title=${serverTitle},ping=${pingCurrentValue}"
        if (nodeServerList.isNotEmpty()) {
            str += "  第一台服务器: ${nodeServerList[0].logInfo()}  Is vip server : ${VipStatus.isVipServer()}"
        }
        return str
    }
}
