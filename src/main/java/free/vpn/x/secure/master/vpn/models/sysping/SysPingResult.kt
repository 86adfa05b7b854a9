/*
 * A ping result that also carries the key of the list job that requested it.
 */
package free.vpn.x.secure.master.vpn.models.sysping

import com.km.cpinglib.models.CPingResult

class SysPingResult(result: String) : CPingResult(result) {

    var pingTaskKey: String = ""

}
