/*
 * Builds the text and price state for a premium subscription page from string resources at
 * construction. Plain strings are fixed once, while prices and savings labels are
 * ObservableFields, so data-bound views follow any later set. The subscription notice becomes a
 * SpannableString whose terms and privacy phrases are colored click spans. Each span calls onClick
 * with 1 or 2, which reaches mListener if one is set.
 */
package free.vpn.x.secure.master.vpn.models.pages

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.databinding.ObservableField
import com.km.commonuilibs.utils.OnCommonCallback
import de.blinkt.openvpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel
import free.vpn.x.secure.master.vpn.models.ColorClickSpan

class PageVipPremium : BaseModel() {
    companion object {
        const val TYPE_WEEK = 1
        const val TYPE_YEAR = 2
        const val TYPE_MONTH = 3
    }

    var title: String = ""
    var faster = ""
    var worldwide = ""
    var linkUp = ""
    var noAds = ""
    var popular = ""
    var trial = ""
    var noCommitment = ""
    var oneWeek = ""
    var oneYear = ""
    var oneMonth = ""
    var signIn = ""
    var renewal = ""
    var subscription = ""
    var weekPrice = ObservableField<String>()
    var yearPrice = ObservableField<String>()
    var monthPrice = ObservableField<String>()
    var yearSave = ObservableField<String>()
    var monthSave = ObservableField<String>()
    var weekUs = ObservableField<String>()
    var yearUs = ObservableField<String>()
    var monthUs = ObservableField<String>()
    lateinit var spannableStr: SpannableString

    private lateinit var tsSpan: ColorClickSpan
    private lateinit var policySpan: ColorClickSpan

    var mListener: OnCommonCallback<Int>? = null

    init {
        title = getResText(R.string.vip_title)
        faster = getResText(R.string.vip_intr_one)
        worldwide = getResText(R.string.vip_intr_two)
        linkUp = getResText(R.string.vip_intr_three)
        noAds = getResText(R.string.vip_intr_four)
        popular = getResText(R.string.popular)
        trial = getResText(R.string.try_free)
        noCommitment = getResText(R.string.no_commitment)
        signIn = getResText(R.string.continone_again)
        renewal = getResText(R.string.renewal_hint)
        subscription = getResText(R.string.subscription_hint)


        oneWeek = getResText(R.string.one_week)
        oneYear = getResText(R.string.one_year)
        oneMonth = getResText(R.string.one_month)

        // Clickable terms-of-service and privacy-policy links inside the subscription text
        spannableStr = SpannableString(subscription)
        // The terms link reports id 1 through onClick, which reads mListener at click time, so a
        // listener assigned after construction still receives it.
        tsSpan = ColorClickSpan(getColor(R.color.common_new_green), true, OnCommonCallback<View> {
            onClick(1)
        })
        val tsRes: String = getResText(R.string.vip_terms_of_service)
        // Only the first occurrence is linked; if the phrase is absent indexOf gives -1 and
        // setSpan throws, so the subscription resource must contain both phrases.
        val tsFirst = subscription.indexOf(tsRes)
        spannableStr.setSpan(tsSpan, tsFirst, tsFirst + tsRes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The privacy link reports id 2 along the same path as the terms link.
        policySpan = ColorClickSpan(getColor(R.color.common_new_green), true, OnCommonCallback<View> {
            onClick(2)
        })
        val policyRes: String = getResText(R.string.privacy_policy)
        val policyFirst = subscription.indexOf(policyRes)
        spannableStr.setSpan(policySpan, policyFirst, policyFirst + policyRes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        weekPrice.set("")
        yearPrice.set("")
        monthPrice.set("")
        // Every '*' in the template is replaced, so a template with one asterisk shows 79 in the
        // yearly label and 61 in the monthly one.
        yearSave.set(getResText(R.string.save_x_percentage).replace("*", "79"))
        monthSave.set(getResText(R.string.save_x_percentage).replace("*", "61"))
        weekUs.set("")
        yearUs.set("")
        monthUs.set("")
    }

    /**
     * Does nothing when no listener is set.
     */
    fun onClick(id: Int) {
        if (mListener != null) {
            mListener!!.getData(id)
        }
    }
}
