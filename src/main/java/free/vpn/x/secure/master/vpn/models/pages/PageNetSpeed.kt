package free.vpn.x.secure.master.vpn.models.pages

import androidx.databinding.ObservableField

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.models.BaseModel

/**
 * Speed test page model whose labels are fetched once through getResText. Delay, upload and
 * download are ObservableField values, so a bound view refreshes whenever a new reading is set.
 */
class PageNetSpeed: BaseModel() {

    var title: String
    var locationTitle: String
    var country: String
    var ipAddress: String
    var speedTitle: String

    var delayTitle: String
    var delayValue: ObservableField<String> = ObservableField()
    var uploadTitle: String
    var uploadValue: ObservableField<String> = ObservableField()
    var downloadTitle: String
    var downloadValue: ObservableField<String> = ObservableField()

    init {
        title = getResText(R.string.speed_test)
        locationTitle = getResText(R.string.current_location)
        country = getResText(R.string.usa)
        ipAddress = "203.0.113.152"
        speedTitle = getResText(R.string.speed)

        delayTitle = getResText(R.string.delay)
        // Readings start at zero with the unit inside the string, so callers must set fully
        // formatted text, such as a number followed by 'ms' or 'kb/s'.
        delayValue.set("0ms")
        uploadTitle = getResText(R.string.upload)
        uploadValue.set("0kb/s")
        downloadTitle = getResText(R.string.download)
        downloadValue.set("0kb/s")
    }
}
