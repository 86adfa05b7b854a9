/*
 * Event-bus payload carrying a string value and two boolean switches.
 */
package free.vpn.x.secure.master.vpn.models

class BusEvent constructor(var value:String = "", var forceDo:Boolean = false) {
    /**
     * 是否开始刷新连接
     */
    var connRefresh = false
}
