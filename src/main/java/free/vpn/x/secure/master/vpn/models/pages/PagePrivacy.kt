/*
 * Builds the privacy agreement page from strings fetched through getResText. A sentence naming the
 * terms of service and the privacy policy becomes a SpannableString in which both phrases are
 * clickable. Clicking a phrase calls onClick with TYPE_TERMS_SERVICE or TYPE_POLICY, and onClick
 * forwards that code to the optional listener. tapPrivacy carries the same links after an indented
 * prompt.
 */
package free.vpn.x.secure.master.vpn.models.pages

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View

import com.km.commonuilibs.utils.OnCommonCallback

import de.blinkt.openvpn.R

import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.ColorClickSpan

class PagePrivacy (private val mListener: OnCommonCallback<Int>?) : BaseModel() {
    var privacyTitle: String
    var content: String

    private var terms: String
    private var policy: String
    private var and: String
    var dot: String

    var butNext: String
    var ty: String
    var appName: String

    var spannableStr: SpannableString
    private var tsSpan: ColorClickSpan
    private var policySpan: ColorClickSpan

    var tapPrivacy: SpannableStringBuilder
    var info2nextEnabled = false

    companion object {
        const val TYPE_TERMS_SERVICE = 1
        const val TYPE_POLICY = 2
        const val TYPE_AGREE = 3
    }

    init {
        privacyTitle = getResText(R.string.privacy_policy)
        // Each '#l#' marker becomes a tab followed by a line break.
        content = getResText(R.string.privacy_agree_content_update).replace("#l#", "\t\n")
        terms = getResText(R.string.terms_of_service)
        policy = getResText(R.string.privacy_policy)
        and = getResText(R.string.and)
        dot = getResText(R.string.dot)

        butNext = getResText(R.string.next)
        ty = getResText(R.string.thank_agree)
        appName = getResText(R.string.chameleon)

        // Example: 'Terms', 'and', 'Policy' and '.' give 'Terms and Policy.'. The terms span
        // covers 0 to 5 because s begins with terms, and indexOf places the policy span at 10 to
        // 16.
        val s = "${terms} ${and} ${policy}${dot}"
        spannableStr = SpannableString(s)
        tsSpan = ColorClickSpan(getColor(R.color.text_color_green), true) {
            onTermsClick(it)
        }
        spannableStr.setSpan(tsSpan, 0, terms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        policySpan = ColorClickSpan(getColor(R.color.text_color_green), true) {
            onPolicyClick(it)
        }
        val iPolicy = s.indexOf(policy)
        spannableStr.setSpan(policySpan, iPolicy, iPolicy + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Appending the SpannableString to a SpannableStringBuilder keeps its spans, so the links
        // still work after the ten-space indent and the prompt.
        tapPrivacy = SpannableStringBuilder(buildString {
            append("          ")
            append(getResText(R.string.tap_x_next_to))
            append(" ")
        })
            .append(spannableStr)
    }


    private fun onTermsClick(view: View) {
        onClick(TYPE_TERMS_SERVICE)
    }
    private fun onPolicyClick(view: View) {
        onClick(TYPE_POLICY)
    }

    /**
     * Does nothing when no listener was given.
     */
    fun onClick(type: Int) {
        mListener?.getData(type)
    }
}
