/*
 * Callback for receivers of RxBusMessage events, one message per call.
 */
package free.vpn.x.secure.master.vpn.vms

import com.km.commonuilibs.utils.bus.RxBusMessage

interface OnEventMessageLister {

    fun onEventMessage(msg: RxBusMessage)
}
