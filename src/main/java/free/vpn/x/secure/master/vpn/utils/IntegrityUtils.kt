package free.vpn.x.secure.master.vpn.utils

import free.vpn.x.secure.master.vpn.activities.IntegrityNonceCallback
import free.vpn.x.secure.master.vpn.models.IntegrityObserver
import free.vpn.x.secure.master.vpn.vms.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IntegrityUtils {
    var running = false
    var nonce = ""

    /**
     * running stays true until the nonce, the Play Integrity token or the back end's verdict ends
     * the run. The IO launch switches straight to Main, so the request is made on the main thread.
     */
    fun getResult(vm: MainViewModel, observer: IntegrityObserver) {
        running = true
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // requests the app nonce; the result is delivered on the main thread
                vm.getAppNonce(IntegrityNonceCallback(this@IntegrityUtils, vm, observer))
            }
        }
    }
}
