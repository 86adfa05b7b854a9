/*
 * Base view model for screens that call the back end. It builds the common request parameters and
 * keeps each request's subscription under a key, so a repeat request with the same key cancels the
 * older one. Failures become ErrorInfo values posted on onErrorInfoCallback. Subscriptions live in
 * compositeDisposable, which onCleared disposes together with the event-bus subscription from
 * registerEvents, and addLog forwards lines to the shared UserAppLogDispatcher.
 */
package free.vpn.x.secure.master.vpn.vms

import android.os.Build

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.DeviceUtils
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.NetworkUtils
import com.km.commonuilibs.utils.bus.RxBusMessage
import com.km.commonuilibs.utils.bus.RxBusUtils

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.ErrorInfo
import free.vpn.x.secure.master.vpn.models.http.ApiService
import free.vpn.x.secure.master.vpn.models.http.NetworkApi
import free.vpn.x.secure.master.vpn.utils.logs.UserAppLogDispatcher

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import timber.log.Timber

open class ApiBaseViewModel : BaseViewModel() {

    var onEventMessageLister: OnEventMessageLister? = null
    /**
     * Holds the latest disposable per request key. cancelDispose disposes an entry but leaves it
     * in the map.
     */
    val map = LinkedHashMap<String, Disposable>()
    /**
     * addDispose replaces this with a new instance once it is disposed, because a disposed
     * CompositeDisposable disposes anything added to it at once.
     */
    var compositeDisposable = CompositeDisposable()
    var onErrorInfoCallback = MutableLiveData<ErrorInfo?>()

    /**
     * Recomputed on every read as comma-joined key=value pairs starting with pt=Android. appFrom
     * is always 0, and isEmulator takes its value from isEmulatorDevice.
     */
    val userAgent: String
        get() {
            val version: String = AppUtils.getAppVersion()
            val versionCode: Int = AppUtils.getAppVersionCode()
            val versionName: String = Build.VERSION.RELEASE
            val bundleId: String = AppUtils.getPackageName()
            val deviceId: String = DeviceUtils.getDevId()
            val lang = LocalUtil.getSysLang(GlobalApp.getApp())
            val brand = Build.MANUFACTURER
            val model = Build.MODEL
            val net: String = NetworkUtils.getNetworkType().stringType()
            val appFrom: Int = 0
            val isDeviceSupportHuawei: Boolean =
                (GlobalApp.getApp() as OVPNApplication).isEmulatorDevice
            val isDeviceHasGoogle: Boolean =
                (GlobalApp.getApp() as OVPNApplication).isHasGoogleDevice
            return "pt=Android," +
                    "version=$version," +
                    "verId=$versionCode," +
                    "system=$versionName," +
                    "bundleId=$bundleId," +
                    "deviceId=$deviceId," +
                    "lang=$lang," +
                    "brand=$brand," +
                    "model=$model," +
                    "net=$net," +
                    "isEmulator=$isDeviceSupportHuawei," +
                    "appFrom=$appFrom," +
                    "isDeviceHasGoogle=$isDeviceHasGoogle"
        }

    /**
     * Only code 5001 has an effect: it posts bus event 609 with an empty payload. Code 0 and all
     * other codes are ignored.
     */
    fun error(code: Int) {
        if (code == 0) {
            return
        }
        if (code == 5001) {
            RxBusUtils.instance.post(609, "")
        }

    }

    /**
     * Always posts an ErrorInfo, flagged as a no-network error when the message contains "Unable
     * to resolve host". It logs only when localExcept is true and the message is exactly
     * "timeout", mentions that host lookup or contains "Connect reset".
     */
    fun errorExceptionInfo(exception: String, code: Int, localExcept: Boolean) {
        val errorMsg = exception
        val showLog = localExcept
        val ignoreHost = errorMsg.contains("Unable to resolve host")
        val errorInfo = ErrorInfo(errorMsg, code)
        errorInfo.isNoNetWorkError = ignoreHost
        onErrorInfoCallback.postValue(errorInfo)
        if (showLog && ("timeout" == errorMsg || ignoreHost || errorMsg.contains("Connect reset"))) {
            Timber.e("### Api Exception :  code = $code  errorMsg = $errorMsg")
        }
    }

    /**
     * Every request starts from these five entries, with action first because the map keeps
     * insertion order. Callers then add their own fields.
     */
    fun newParamsMap(action: String): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["action"] = action
        params["deviceId"] = DeviceUtils.getDevId()
        params["lang"] = LocalUtil.getSysLang(GlobalApp.getApp())
        params["platform"] = "1" // 1 = Android
        params["ver"] = 7//api版本号
        return params
    }

    /** The fields of GooglePay.getReceipt for [purchase] and the order number the back end gave. */
    fun receiptParams(action: String, purchase: Purchase, orderNo: Int): LinkedHashMap<String, Any> {
        val params = newParamsMap(action)
        params["app"] = AppUtils.getPackageName()
        // Only the first SKU is sent, so an empty skus list throws here.
        params["productId"] = purchase.skus[0]
        params["signture_data"] = purchase.originalJson
        params["signture"] = purchase.signature
        // A null orderId is sent as an empty string.
        params["transactionId"] = purchase.orderId ?: ""
        params["orderId"] = orderNo
        return params
    }

    val serviceApi: ApiService
        get() = NetworkApi.instance.apiService


    fun io(): Scheduler {
        return Schedulers.io()
    }

    open fun addDispose(key: String, disposable: Disposable) {
        // A disposable already stored under the key is disposed and dropped from the composite
        // before being replaced; the new one is stored under the key either way.
        if (map.containsKey(key)) {
            val oldDisposable = map[key]
            if (oldDisposable != null) {
                if (!oldDisposable.isDisposed) {
                    oldDisposable.dispose()
                }
                compositeDisposable.remove(oldDisposable)
            }
        }
        map.put(key, disposable)
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable.add(disposable)
    }

    /**
     * Disposes the request under the key and drops it from the composite. An unknown key does
     * nothing.
     */
    open fun cancelDispose(key: String) {
        if (map.containsKey(key)) {
            val disposable = map[key]
            if (disposable != null) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
                compositeDisposable.remove(disposable)
            }
        }
    }

    /**
     * Clears the keyed map and disposes everything, including the registerEvents subscription. A
     * later addDispose gets a fresh composite.
     */
    override fun onCleared() {
        super.onCleared()
        map.clear()
        compositeDisposable.dispose()
    }

    open fun registerEvents() {
        // Receives bus messages on io and delivers them to handleMsg on the main thread, with
        // errors going to IgnoreErrorConsumer. Each call adds another subscription.
        val disposable = RxBusUtils.instance.RevMessage(io(), AndroidSchedulers.mainThread())
            .subscribe({ handleMsg(it) }, IgnoreErrorConsumer)
        compositeDisposable.add(disposable)
    }

    open fun handleMsg(rxBusMessage: RxBusMessage) {
        onEventMessageLister?.onEventMessage(rxBusMessage)
    }


    /**
     * This goes through the dispatcher singleton, so the line is dropped while a log upload is
     * running.
     */
    fun addLog(log: String) {
        UserAppLogDispatcher.Builder.dispatcher.pushTask(log)
    }
}
