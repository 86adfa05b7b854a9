package free.vpn.x.secure.master.vpn.activities

import com.km.commonuilibs.utils.OnCommonCallback

/**
 * Stateless no-op, so a single shared object can be passed anywhere.
 */
object StringResultCallback : OnCommonCallback<Any?> {
    override fun getData(o: Any?) {
        // the result is not used
    }
}
