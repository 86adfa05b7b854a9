/*
 * Model for an account creation page. Field labels and messages come from getResText, and two
 * SpannableStrings carry clickable links. The sign-in line links only the sign-in phrase, while
 * the legal line links the terms-of-use and privacy-policy phrases. Each link calls a private
 * handler that passes a TYPE_ code to onClick, which hands it to the listener if one was given.
 */
package free.vpn.x.secure.master.vpn.models.pages

import android.text.Spannable
import android.text.SpannableString
import android.view.View

import com.km.commonuilibs.utils.OnCommonCallback

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.ColorClickSpan

class PageRegister (private val mListener: OnCommonCallback<Int>?) : BaseModel() {

    var createTitle: String
    var email: String
    var emailTip: String
    var password: String
    var passwordTip: String
    var confirmPassword: String
    var create: String
    var invalidEmail: String
    private var haveAccount: String
    private var signIn: String
    private var byClicking: String
    private var termsUse: String
    private var policy: String

    var signInSpannableStr: SpannableString

    var spannableStr: SpannableString

    companion object {
        const val TYPE_TERMS_SERVICE = 1
        const val TYPE_POLICY = 2
        const val TYPE_SIGN_IN = 3
    }

    init {
        createTitle = getResText(R.string.create_an_account)
        email = getResText(R.string.email)
        emailTip = getResText(R.string.email_tip)
        password = getResText(R.string.password)
        passwordTip = getResText(R.string.password_tip)
        confirmPassword = getResText(R.string.confirm_password)
        create = getResText(R.string.create_account)
        haveAccount = getResText(R.string.have_an_account)
        signIn = getResText(R.string.sign_in)
        byClicking = getResText(R.string.create_by_clicking)
        invalidEmail = getResText(R.string.invalid_logout_email_error)
        termsUse = getResText(R.string.terms_of_use)
        policy = getResText(R.string.privacy_policy)

        val and = getResText(R.string.and)

        //SignIn
        val signInStr = "${haveAccount} ${signIn}"
        signInSpannableStr = SpannableString(signInStr)
        val signInSpan = ColorClickSpan(getColor(R.color.link_green), false) {
            onSignInClick(it)
        }
        // Example: 'Have an account?', a space and 'Sign in' make the span run from 17 to 24.
        // indexOf uses the first match.
        val signInIndex = signInStr.indexOf(signIn)
        signInSpannableStr.setSpan(signInSpan, signInIndex, signInIndex + signIn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Unlike the privacy page, this line has no trailing dot. Each phrase's position comes
        // from indexOf on the joined string, not from fixed offsets.
        val str = "${byClicking} ${termsUse} ${and} ${policy}"
        spannableStr = SpannableString(str)
        val tsSpan = ColorClickSpan(getColor(R.color.text_color_green), true) {
            onTermsClick(it)
        }
        val tsIndex = str.indexOf(termsUse)
        spannableStr.setSpan(tsSpan, tsIndex, tsIndex + termsUse.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val policySpan = ColorClickSpan(getColor(R.color.text_color_green), true) {
            onPolicyClick(it)
        }
        val policyIndex = str.indexOf(policy)
        spannableStr.setSpan(policySpan, policyIndex, policyIndex + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun onSignInClick(view: View) {
        onClick(TYPE_SIGN_IN)
    }
    private fun onTermsClick(view: View) {
        onClick(TYPE_TERMS_SERVICE)
    }
    private fun onPolicyClick(view: View) {
        onClick(TYPE_POLICY)
    }

    /**
     * Public, so any code can be sent to the listener directly. With a null listener this does
     * nothing.
     */
    fun onClick(type: Int) {
        mListener?.getData(type)
    }

    /**
     * Starts at 0, and nothing in this class changes it.
     */
    var currentErrorType = 0



}
