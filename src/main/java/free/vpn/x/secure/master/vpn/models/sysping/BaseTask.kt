/*
 * Base for runnable ping tasks: each assignment of true to completed calls onCompletedListener's
 * getData(true), and false notifies nobody.
 */
package free.vpn.x.secure.master.vpn.models.sysping

import com.km.commonuilibs.utils.OnCommonCallback

abstract class BaseTask : Runnable {

    var onCompletedListener: OnCommonCallback<Boolean>? = null
    var completed: Boolean = false
        set(value) {
            field = value
            if (field) {
                onCompletedListener?.run { this.getData(true) }
            }
        }

}
