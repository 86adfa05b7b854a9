/*
 * Single shared callback that accepts a Boolean or null result and keeps nothing.
 */
package free.vpn.x.secure.master.vpn.utils

import com.km.commonuilibs.utils.OnCommonCallback

object KMRoomUtilsNoopCallback : OnCommonCallback<Any?> {
    override fun getData(t: Any?) {
        // A non-null argument that is not a Boolean throws ClassCastException here.
        t as Boolean?
        KMRoomUtils
    }
}
