/*
 * Holds the localized texts for a login screen and builds a line joining the no-account prompt and
 * the register word, where only the register word is a colored clickable span. Clicking that span
 * goes through onClick, which forwards the type code to the optional callback given at
 * construction, so the host screen decides what happens next.
 */
package free.vpn.x.secure.master.vpn.models.pages

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.ColorClickSpan

class PageLogin(private val mListener: OnCommonCallback<Int>?) : BaseModel() {

    companion object {
        // callback: TYPE_REGISTER
        const val TYPE_REGISTER = 1
    }

    var signInTitle = getResText(R.string.sign_in)
    var email = getResText(R.string.email_address)
    var password = getResText(R.string.password)
    var registerSpannableStr: SpannableString

    var invalidEmail = getResText(R.string.invalid_email_format)
    var currentErrorType: Int = 0

    init {
        val noAccountTip = getResText(R.string.dont_have_an_account)
        val loginTip = getResText(R.string.register)
        val connStr = "$noAccountTip $loginTip"
        registerSpannableStr = SpannableString(connStr)
        val registerSpan = ColorClickSpan(getColor(R.color.primaryBlueColor), false, this::onRegisterClick)
        // indexOf returns the first match, so the span covers the register word's first occurrence
        // in the joined text.
        val connectIndex = connStr.indexOf(loginTip)
        registerSpannableStr.setSpan(registerSpan, connectIndex, connectIndex + loginTip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun onRegisterClick(view: View) {
        onClick(TYPE_REGISTER)
    }

    /**
     * With no listener the call does nothing.
     */
    fun onClick(type: Int) {
        mListener?.getData(type)
    }

}
