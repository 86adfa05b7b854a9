/*
 * One class models both country or group entries and individual server nodes: nodeServerList holds
 * children of the same type, forming a tree. Fields with SerializedName are filled from JSON,
 * while the others hold UI state such as selection, expansion and search origin.
 */
package free.vpn.x.secure.master.vpn.models

import com.google.gson.annotations.SerializedName

class CacheServerInfo {
    var id = 0

    /**
     * 是否收藏，收藏1，未收藏0
     */
    @SerializedName("is_collected")
    var isCollected = 0

    /**
     * 是否为当前连接的服务器
     */
    var isCurrentConnServer = false

    /**
     * 此对象是否来自搜索
     */
    var isFromSearch = false

    /**
     * 是否搜索分页使用
     */
    var isSearchPage = false

    /**
     * 是否选中，UI层使用
     */
    var isSelected = false

    /**
     * 是否展开详情
     */
    var isShowDetails = false

    /**
     * Server flags arrive as Int 0/1, not Boolean, so checks must compare with 1.
     */
    @SerializedName("is_streaming")
    var isStreaming = 0

    @SerializedName("is_vip")
    var isVip = 0

    /**
     * server 等级类型
     */
    var serverLevelType = 0

    /**
     * server 类型
     */
    var serverType = 0

    /**
     * 展示类型
     */
    var type = 0

    /**
     * Defaults to 1 rather than 0 when JSON omits it.
     */
    var group = 1

    /**
     * 国家名称
     */
    var country = ""

    /**
     * 国家代码 如 US
     */
    @SerializedName("country_code")
    var countryCode = ""

    /**
     * 国家展示名称
     */
    var countryDisplayName = ""

    /**
     * 城市代码，city_code
     */
    @SerializedName("city_code")
    var cityCode = ""

    /**
     * 服务器ip,UI 层展示使用
     */
    var ip = "0.0.0.0"


    /**
     * 是否是最后一个子节点
     */
    var isLastNode = false

    var title = ""

    var text = ""


    /**
     * 子节点列表
     */
    @SerializedName("nodes")
    var nodeServerList = ArrayList<CacheServerInfo>()

    /**
     * Starts at -1, a value no list index takes, so it can be told apart from position 0.
     */
    var position = -1

    /**
     * -1F stays until a ping result is stored.
     */
    var pingCurrentValue = -1F

    var serverName = ""

    var pageType = -1

    /**
     * Joins five fields with spaces; empty fields leave extra spaces, so the result is not a
     * unique key.
     */
    override fun toString(): String {
        return "$countryCode $cityCode $countryDisplayName $title $text"
    }
}
