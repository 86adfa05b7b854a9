package km.vpn.framework.models

/**
 * One rate reading from CatRateMonitor, posted on RxBus type 133.
 */
class RateValue(
    var notify: String?,
    var receiveBytes: Long,
    var sendBytes: Long,
    var totalReceiveBytes: Long,
    var totalSendBytes: Long,
    var receiveUnit: String?,
    var sendUnit: String?
)
