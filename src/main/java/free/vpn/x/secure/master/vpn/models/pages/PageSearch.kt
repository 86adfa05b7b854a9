package free.vpn.x.secure.master.vpn.models.pages

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.models.BaseModel

/**
 * Holds the search hint and cancel label for a location search page, both fetched once at
 * construction.
 */
class PageSearch : BaseModel() {

    var searchHint: String
    var cancel: String

    init {
        searchHint = getResText(R.string.search_for_location)
        cancel = getResText(R.string.cancel)
    }
}
