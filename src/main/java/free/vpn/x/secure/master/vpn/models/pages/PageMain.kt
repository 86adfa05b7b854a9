/*
 * Holds texts and observable state for the main screen: a buy-premium tip whose leading part is a
 * yellow click span, labels for connecting, disconnecting and server choice, and a line showing
 * how many servers are available. The first init block builds the span; the second runs after the
 * string fields declared above it and sets the server count to 1 through setValidServerNum, which
 * callers can reuse to update the bound field.
 */
package free.vpn.x.secure.master.vpn.models.pages

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.databinding.ObservableField
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.ColorClickSpan

class PageMain : BaseModel() {

    companion object {
        const val PAGE_SERVER_LIST = 1
        const val PAGE_SERVER_CONNECTED = 2
    }

    var selectVipServer = false
    var isVip = false

    var connTip = ObservableField<String>()
    var validServerNum = ObservableField<String>()

    var unConnectSpan: SpannableString

    var connState: Int = 3

    init {
        val buyPremiumStr = getResText(R.string.buy_premium_tip)
        val unConnectTip = getResText(R.string.buy_premium_desc)
        val unConnectTipStr = "$buyPremiumStr $unConnectTip"
        unConnectSpan = SpannableString(unConnectTipStr)
        val unConnectClickSpan = ColorClickSpan(getColor(R.color.yellowColor), false, this::onUnConnectSpanClick)
        // The span covers only the buy-premium part, from 0 to its length, so the space and the
        // description stay plain.
        unConnectSpan.setSpan(unConnectClickSpan, 0, buyPremiumStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun onUnConnectSpanClick(view: View) {

    }

    var connTxt = getResText(R.string.connect)
    var connectTip = getResText(R.string.in_connecting)
    var disConnTxt = getResText(R.string.comfirm_disconnect)

    var freeServerTip = getResText(R.string.country_label)
    var freeServerCountry = ""
    var vipServerTip = getResText(R.string.vip_server)
    var vipServerCountry = ""

    var cancelTxt = getResText(R.string.comfirm_common_cancel)


    init {
        setValidServerNum(1)
    }

    // the template text holds "1" as the placeholder for the server count
    fun setValidServerNum(num: Int) {
        // Every "1" in the template is replaced, not just the first: a template of "1 more
        // servers" with num 12 gives "12 more servers".
        validServerNum.set(getResText(R.string.more_valid_server).replace("1", num.toString(), false))
    }

}
