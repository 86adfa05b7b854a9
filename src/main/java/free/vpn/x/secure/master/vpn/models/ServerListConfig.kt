/*
 * Holds one global mutable Boolean flag, true by default, shared process-wide.
 */
package free.vpn.x.secure.master.vpn.models

object ServerListConfig {
    /**
     * 全局UI配置,是否显示所有服务器
     */
    var GLOBAL_SHOW_ALL: Boolean = true
}
