/*
 * Wraps a single MutableLiveData of Int that callers can post to and observe.
 */
package free.vpn.x.secure.master.vpn.models

import androidx.lifecycle.MutableLiveData

class IntegrityObserver {
    var r = MutableLiveData<Int>()
}
