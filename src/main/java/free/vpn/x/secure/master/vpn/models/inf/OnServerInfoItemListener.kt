/*
 * Callback for country-indexed server data: fetch a server by index, refresh an index, or remove.
 */
package free.vpn.x.secure.master.vpn.models.inf

import free.vpn.x.secure.master.vpn.models.ServerInfo

interface OnServerInfoItemListener {
    /**
     * 获取一个服务器
     */
    fun getCountryServer(countryIndex: Int): ServerInfo?

    /**
     * 服务器数据更新
     */
    fun updateCountry(countryIndex: Int)

    /**
     * 删除
     */
    fun removeCountry()
}
