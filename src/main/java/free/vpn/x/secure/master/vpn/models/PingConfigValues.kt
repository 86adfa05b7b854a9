/*
 * Process-wide ping settings. PingNet.ping reads intervalStr, count and timeout from here to build
 * its shell command.
 */
package free.vpn.x.secure.master.vpn.models

object PingConfigValues {

    var type = 0
    var whatsapp :Whatsapp? = null

    var count = 6

    var intervalStr = "0.2"

    var interval = 200

    var timeout = 1000

    var defQuickUISelect = 1

    /**
     * The parameter shadows the interval field. Milliseconds become seconds with a floor of 0.2,
     * so 100 gives "0.2" and 500 gives "0.5".
     */
    fun getInterval(interval :Int = 200):String{
        if(interval / 1000F < 0.2f){
            return "0.2"
        }else {
            return "${interval / 1000F}"
        }
    }

    fun isDefSelectFreeQuickList():Boolean{
        return defQuickUISelect == 1
    }

    const val TYPE_SDK_PING = 0
    const val TYPE_SYSTEM_PING = 1
}
