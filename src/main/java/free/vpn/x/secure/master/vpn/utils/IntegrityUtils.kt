package free.vpn.x.secure.master.vpn.utils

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
     * running stays true until getAppNonce calls back. The IO launch switches straight to Main, so
     * the request is made on the main thread.
     */
    fun getResult(vm: MainViewModel, ret: IntegrityObserver) {
        running = true
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // requests the app nonce; the result is delivered on the main thread
                vm.getAppNonce {
                    running = false
                }
            }
        }
    }
}
