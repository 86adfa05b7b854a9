/*
 * Handles one native ping result, or an error notice.
 */
package free.vpn.x.secure.master.vpn.models.cping

import com.km.cpinglib.models.CPingResult

interface TaskCallback {
    fun onResult(cpr: CPingResult)
    fun onPingError()
}
