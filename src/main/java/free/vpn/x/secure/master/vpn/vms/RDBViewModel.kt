package free.vpn.x.secure.master.vpn.vms

import com.km.commonuilibs.utils.OnCommonCallback

import free.vpn.x.secure.master.vpn.models.ThirdCustomInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class RDBViewModel : ApiBaseViewModel() {

    fun getThirdCustomConfig(callback: OnCommonCallback<in ThirdCustomInfo>) {
        val map = newParamsMap("Configure.getConfig")
        val disposable = serviceApi.getThirdCustomInfo(map).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.getData(ThirdCustomInfo.fromResponse(it))
                }, {
                    callback.getData(null)
                })
        addDispose("Configure.getConfig", disposable)
    }
}
