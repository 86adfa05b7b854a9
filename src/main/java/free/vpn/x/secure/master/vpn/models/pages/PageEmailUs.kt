/*
 * Page model for the email form. Its label, hint and tip strings are read from resources once, at
 * construction. subjectHint is the only observable field and is not set here, so it starts out
 * null.
 */
package free.vpn.x.secure.master.vpn.models.pages

import androidx.databinding.ObservableField

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.BaseModel

class PageEmailUs : BaseModel() {
    var emailAddress: String = ""
    var emailHint: String = ""
    var subject: String = ""
    var subjectHint = ObservableField<String?>()
    var issueTitle: String = ""
    var issueHint: String = ""
    var submit: String = ""
    var tip: String = ""

    init {
        emailAddress = getResText(R.string.email_address)
        emailHint = getResText(R.string.email_hint)
        subject = getResText(R.string.subject)
        issueTitle = getResText(R.string.issue_title)
        issueHint = getResText(R.string.issue_hint)
        submit = getResText(R.string.submit)
        tip = getResText(R.string.email_tip)
    }
}
