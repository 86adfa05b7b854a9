/*
 * Keeps the email form's flags and page model, sends the feedback request and reports the outcome
 * through emailResult.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData

import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.pages.PageEmailUs
import io.reactivex.android.schedulers.AndroidSchedulers

class EmailUsViewModel : ApiBaseViewModel() {

    var isEmailValid = false
    var emailResult: MutableLiveData<Boolean> = MutableLiveData()

    var isCanSubmit = false

    @JvmField var pageEmailUs = PageEmailUs()

    /** Sends the feedback form; emailResult gets whether the server took it. */
    fun requestFeedBack(email: String, subject: String, issue: String) {
        val map = newParamsMap(AMConstants.ACTION_FEEDBACK)
        map["email"] = email
        map["subject"] = subject
        map["issue"] = issue
        // Stored under ACTION_FEEDBACK, so a second submit disposes an earlier request that is
        // still running. A failure posts false and passes the message to errorExceptionInfo with
        // code -1 and logging allowed.
        val disposable = serviceApi.feedBack(map).subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ emailResult.postValue(it.isSucces) }, {
                emailResult.postValue(false)
                errorExceptionInfo(it.message.toString(), -1, true)
            })
        addDispose(AMConstants.ACTION_FEEDBACK, disposable)
    }
}
