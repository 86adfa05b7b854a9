package free.vpn.x.secure.master.vpn.activities

import com.km.commonuilibs.utils.OnCommonCallback

/**
 * Stateless no-op, so this one object serves every upload call.
 */
object BooleanResultCallback : OnCommonCallback<Any?> {
    override fun getData(o: Any?) {
        // the upload result is not used
    }
}
