/*
 * Holds the connection page's observable delay and speed readings, its labels and guide texts, and
 * the tips shown when a connection fails. Init builds two fixed tips once: a short one with just
 * the try-again text, and a longer one that appends an upgrade word whose blue span reports code 4
 * to the listener. getErrorSpanText builds a fresh tip for each failure code and can name the
 * server. An upgrade click reaches the caller only if listener is set by then.
 */
package free.vpn.x.secure.master.vpn.models.pages

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.databinding.ObservableField
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.ColorClickSpan

class PageMainConnect : BaseModel() {

    var delayValue = ObservableField<String>("0ms")
    var downloadValue = ObservableField<String>("0kb/s")
    var uploadValue = ObservableField<String>("0kb/s")

    var delayTitle = getResText(R.string.delay)
    var uploadTitle = getResText(R.string.upload)
    var downloadTitle = getResText(R.string.download)
    var country = getResText(R.string.country)
    var currentLimitSpeed = getResText(R.string.limit_speed)

    /**
     * Set from outside; the in projection lets a callback that accepts any supertype of Int be
     * assigned.
     */
    var listener: OnCommonCallback<in Int>? = null

    var notVipConnFailTipSpan: SpannableString
    var vipConnFailTipSpan: SpannableString

    var guideTitle1 = getResText(R.string.how_access_server)
    var guideContent1 = getResText(R.string.how_access_server_tip)
    var guideStart = getResText(R.string.tip_screen_start)
    var guideTitle2 = getResText(R.string.tip_screen_access_without_limit)
    var guideContent2 = getResText(R.string.tip_screen_access_without_limit_desc)
    var guideTitle3 = getResText(R.string.why_premium_faster)
    var guidePremium = getResText(R.string.e_upgrade)

    init {
        val canTry = getResText(R.string.connect_fail_and_freeloader_can_try)
        val getVipTip = getResText(R.string.connect_fail_and_vip_tip)
        val vipStr = getResText(R.string.e_upgrade)
        // The three parts are joined with no separator.
        val connFailedStr = "$canTry$getVipTip$vipStr"
        notVipConnFailTipSpan = SpannableString(connFailedStr)
        vipConnFailTipSpan = SpannableString(canTry)
        // This one span object is attached to both fixed tips below.
        val emptyClickSpan = ColorClickSpan(getColor(R.color.lightYellowColor), false, this::onEmptyClick)
        val getVipClickSpan = ColorClickSpan(getColor(R.color.linkBlueColor), false, this::onListenerClick)

        vipConnFailTipSpan.setSpan(emptyClickSpan, 0, canTry.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // indexOf finds the first occurrence of the upgrade word in the joined text, which is
        // where its blue span starts.
        val vipStartIndex = connFailedStr.indexOf(vipStr)
        notVipConnFailTipSpan.setSpan(emptyClickSpan, 0, canTry.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        notVipConnFailTipSpan.setSpan(getVipClickSpan, vipStartIndex, vipStartIndex + vipStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun onListenerClick(view: View) {
        listener?.getData(4)
    }

    private fun onEmptyClick(view: View) {

    }

    /**
     * Starts from the try-again text, then adds the reason for a known code followed by the
     * error-code text with "#" replaced by the code. For code 3 this gives try-again text, a
     * comma, reason 3, then the error-code text. Any other code yields only the try-again text.
     */
    fun getErrorSpanText(code: Int, connectionServer: String? = null): SpannableString {
        val canTry = getResText(R.string.connect_fail_and_freeloader_can_try)
        val errorCode = getResText(R.string.error_code_connect_fail).replace("#", code.toString(), false)

        // each known error code appends its own reason text
        var errorStr = when (code) {
            // Codes 2 and 6 share one reason text.
            2, 6 ->
                "$canTry, ${getResText(R.string.connect_fail_reason_code2)}$errorCode"
            3 ->
                "$canTry, ${getResText(R.string.connect_fail_reason_code3)}$errorCode"
            4 ->
                "$canTry, ${getResText(R.string.connect_fail_reason_code4)}$errorCode"
            5 ->
                "$canTry, ${getResText(R.string.connect_fail_reason_code5)}$errorCode"
            99 ->
                "$canTry, ${getResText(R.string.connect_fail_reason_code99)}$errorCode"
            else -> canTry
        }
        // The comma, the server name and the error-code text are appended after whatever the
        // branch produced, including the bare try-again text.
        if (connectionServer != null) {
            errorStr = "$errorStr, $connectionServer$errorCode"
        }
        val connErrorSpan = ColorClickSpan(getColor(R.color.lightYellowColor), false, this::onErrorSpanClick)
        val ss = SpannableString(errorStr)
        // Every branch begins with the try-again text, so the span always covers that prefix.
        ss.setSpan(connErrorSpan, 0, canTry.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    private fun onErrorSpanClick(view: View) {

    }


}
