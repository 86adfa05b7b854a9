package km.vpn.framework

import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * Source of UserAppLogDispatcher.executeUpload: emits the batch file's text once. The log upload
 * endpoint is not in the tree, so the batch ends here and uploadComplete deletes the file.
 */
class LogUploadSource(private val dispatcher: UserAppLogDispatcher) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val file = File(dispatcher.getLogFilePath())
        emitter.onNext(if (file.exists()) file.readText() else "")
        emitter.onComplete()
    }
}
