package free.vpn.x.secure.master.vpn.vms

import io.reactivex.functions.Consumer

// Swallows errors from the event bus subscription.
object IgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * Left empty on purpose. Supplying any onError keeps RxJava from raising
     * OnErrorNotImplemented.
     */
    override fun accept(throwable: Throwable) {
    }
}
