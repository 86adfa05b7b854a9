/*
 * Sends two requests through ApiBaseViewModel's helpers and answers each through an
 * OnCommonCallback on the main thread instead of through LiveData. Each request is keyed by its
 * action, so repeating one cancels the earlier call that is still pending.
 */
package free.vpn.x.secure.master.vpn.vms

import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.AMConstants
import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo
import free.vpn.x.secure.master.vpn.models.pages.PageHelp
import io.reactivex.android.schedulers.AndroidSchedulers

class HelpSupportViewModel : ApiBaseViewModel() {

    @JvmField val pageHelp = PageHelp()
    var isShowFaqDetails = false

    /** Fetches the app config; the callback gets null on any failure. */
    fun reqPingconfig(callback: OnCommonCallback<ThirdCustomInfo?>) {
        // RDBViewModel.configOf converts the response before the callback sees it, and only that
        // result is passed on.
        val disposable = serviceApi.getThirdCustomInfo(newParamsMap(AMConstants.ACTION_THIRD_CONFIG)).subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.getData(RDBViewModel.configOf(it)) }, { callback.getData(null) })
        addDispose(AMConstants.ACTION_THIRD_CONFIG, disposable)
    }

    /** Reports the chosen support topic; the callback gets whether the server took it. */
    fun reqReportFeedback(type: Int, callback: OnCommonCallback<Boolean>) {
        val map = newParamsMap(AMConstants.ACTION_REPORT_CUSTOM_CHOOSE)
        map["type"] = type
        // type is sent unchanged. A failed call reaches the callback as false, the same value as a
        // server rejection.
        val disposable = serviceApi.reportCustomType(map).subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.getData(it.isSucces) }, { callback.getData(false) })
        addDispose(AMConstants.ACTION_REPORT_CUSTOM_CHOOSE, disposable)
    }
}
