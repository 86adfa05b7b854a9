package km.vpn.ss

import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher
import io.reactivex.functions.Consumer

/**
 * End of a log upload (UserAppLogDispatcher.executeUpload): the batch is done, as in
 * CatRateMonitorLambda0 case 7.
 */
class UploadResultConsumer(private val dispatcher: UserAppLogDispatcher) : Consumer<String> {
    override fun accept(result: String) {
        dispatcher.uploadComplete()
    }
}
