/*
 * Page model for the help screen. It holds the FAQ, contact and email labels, a default FAQ text
 * and the FAQ topic titles, all read once through getResText in init. These are plain Strings, so
 * they keep the text read at construction.
 */
package free.vpn.x.secure.master.vpn.models.pages

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel

class PageHelp : BaseModel() {
    var faq: String = ""
    var defFaq: String = ""
    var contactsUs: String = ""
    var emailUs: String = ""

    var faqTip: String = ""
    var faqCantConn: String = ""
    var faqSlowSpeed: String = ""
    var faqNetflix: String = ""
    var faqPayment: String = ""
    var faqOthers: String = ""

    init {
        faq = getResText(R.string.faq)
        defFaq = getResText(R.string.default_faq)
        contactsUs = getResText(R.string.contact_us)
        emailUs = getResText(R.string.email_us)

        faqTip = getResText(R.string.faq_tip)
        faqCantConn = getResText(R.string.cant_connect)
        faqSlowSpeed = getResText(R.string.slow_speed)
        faqNetflix = getResText(R.string.netflix)
        faqPayment = getResText(R.string.why_we_need_payment_details_to_play)
        faqOthers = getResText(R.string.others)
    }
}
