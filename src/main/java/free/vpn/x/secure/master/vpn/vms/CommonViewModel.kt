/*
 * Fetches user, profile, notification, activity, ad, server and billing data from the backend, and
 * reports notification reads, connection status, ping results, ad results and favourites. Every
 * method follows the same steps. It builds a parameter map with newParamsMap(key) and calls
 * serviceApi. It subscribes on io() and observes on the main thread. It pushes the outcome into a
 * LiveData field or a callback, or both. Finally it registers the Disposable through addDispose
 * under the same key. Besides the LiveData fields, several handlers write shared static state:
 * UserInfo.currentUserInfo, UserInfo.userProfile and the cached VIP type in UserProfile.
 */
package free.vpn.x.secure.master.vpn.vms

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.OnCommonCallback
import free.vpn.x.secure.master.vpn.models.ActivityInfo
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.NotifyInfo
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.http.ApiResponse
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import km.world.net.ovpn.paymodels.PayResult
import timber.log.Timber

class CommonViewModel : ApiBaseViewModel() {
    /**
     * Holds the logged-in device user. It is set to null on any failure, but only when the caller
     * passes post = true.
     */
    val userInfo = MutableLiveData<UserInfo>()
    val userProfile = MutableLiveData<UserProfile>()
    /**
     * When post is false, only the shared UserInfo state and the callback see the result, so
     * userInfo observers are not notified.
     */
    fun getDeviceUserInfo(post: Boolean = true,callback: OnCommonCallback<in Boolean>? = null) {
        val key = "User.Login"
        val params = newParamsMap(key)
        params["platform"] = 1
        val dispose = serviceApi.getDeviceUserInfo(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe({ data ->
                if (data != null) {
                    // This runs on every non-null response, before the success check, so it sees
                    // failing status codes as well as successful ones.
                    error(data.responseStatus.code)
                    if (data.isSucces) {
                        val info = data.responseData
                        if (info != null) {
                            // A successful login copies uid and token into the shared current user
                            // and persists the whole response as JSON through the app-wide Gson
                            // instance.
                            with(UserInfo.currentUserInfo){
                                uid = info.uid
                                token = info.token
                                Timber.e("### uid : $uid")
                                saveUserInfo(GlobalApp.getApp().gson.toJson(info))
                            }
                        }
                        // This runs even when responseData is null, so observers can receive null
                        // on a success status. A null response reaches neither branch, so nothing
                        // is posted and no callback fires.
                        if (post)
                            userInfo.postValue(info)
                        callback?.getData(true)
                    } else {
                        if (post)
                            userInfo.postValue(null)
                        // Server-side failures are reported with the server's error and code and
                        // localExcept = false. Transport errors further down use code -1 and
                        // localExcept = true.
                        errorExceptionInfo(
                            exception = data.responseStatus.error,
                            code = data.responseStatus.code,
                            localExcept = false
                        )
                        callback?.getData(false)
                    }
                }

            }, { throwable ->
                if (post)
                    userInfo.postValue(null)
                errorExceptionInfo(
                    exception = throwable.message.toString(),
                    code = -1,
                    localExcept = true
                )
                callback?.getData(false)
            })
        addDispose(key, dispose)
    }

    /**
     * Holds the latest pending notices from getNotification. reportNotifyRead resets it to null.
     */
    val notifications = MutableLiveData<NotifyInfo>()
    /**
     * Sends notificationStatus 1 for the given notificationType. Success and failure both clear
     * notifications, so a pending notice is dropped even when the report fails.
     */
    fun reportNotifyRead(notificationType: Int, onCommonCallback: OnCommonCallback<Boolean>) {
        val key = "Notification.uploadNotificationStatus"
        val params = newParamsMap(key)
        params["notificationType"] = notificationType
        params["notificationStatus"] = 1
        val dispose = serviceApi.reportNotify(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    if (data != null) {
                        val code: Int = data.responseStatus.code
                        error(code)
                        if (data.isSucces) {
                            // The notice is read: nothing is pending any more.
                            notifications.postValue(null)
                            onCommonCallback.getData(true)
                        } else {
                            notifications.postValue(null)
                            // On failure the callback gets false before the error is reported, so
                            // callback code runs ahead of any error handling inside
                            // errorExceptionInfo.
                            onCommonCallback.getData(false)
                            errorExceptionInfo(
                                exception = data.responseStatus.error,
                                code = data.responseStatus.code,
                                localExcept = false
                            )
                        }
                    }
                }, { throwable ->
                    onCommonCallback.getData(false)
                    errorExceptionInfo(
                        exception = throwable.message.toString(),
                        code = -1,
                        localExcept = true
                    )
                }
            )
        addDispose(key, dispose)
    }

    /**
     * The pending notices (a kick among them): posted to notifications and handed to callback; a
     * failed request gives null.
     */
    fun getNotification(callback: OnCommonCallback<NotifyInfo>) {
        val key = "Notification.getNotificationInfo"
        val dispose = serviceApi.getNotify(newParamsMap(key))
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                error(data.responseStatus.code)
                // A failing status becomes null and is both posted and handed to the callback. A
                // thrown error only reaches the callback, so notifications keeps its previous
                // value in that case.
                val info = if (data.isSucces) data.responseData else null
                notifications.postValue(info)
                callback.getData(info)
            }, {
                callback.getData(null)
            })
        addDispose(key, dispose)
    }

    /**
     * The list of activities. Null means the request failed, whether by status or by exception.
     */
    val activityInfoList = MutableLiveData<ArrayList<ActivityInfo>?>()
    fun getActivityInfoList() {
        val key = "Activity.getActiveInfo"
        val params = newParamsMap(key)
        val dispose: Disposable = serviceApi.getActivityList(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    if (data != null) {
                        val code: Int = data.responseStatus.code
                        error(code)
                        if (data.isSucces) {
                            // responseData is posted as-is, so a successful response without data
                            // still yields null.
                            activityInfoList.postValue(data.responseData)
                        } else {
                            activityInfoList.postValue(null)
                            errorExceptionInfo(
                                exception = data.responseStatus.error,
                                code = data.responseStatus.code,
                                localExcept = false
                            )
                        }
                    }
                }, { throwable ->
                    activityInfoList.postValue(null)
                    errorExceptionInfo(
                        exception = throwable.message.toString(),
                        code = -1,
                        localExcept = true
                    )
                }
            )
        addDispose(key, dispose)
    }

    /**
     * Uploads the speed report file (lines "up,down,delay,ts") with the server id and vpn_use as
     * multipart text parts; callback gets the response's success flag, or false on an error.
     */
    fun reportConnStatusWithFile(serverId: Int, fileName: String, content: String, vpnUse: Int, callback: OnCommonCallback<in Boolean>) {
        val key = "User.uploadConnectionStatus"
        val params = newParamsMap(key)
        params["serverId"] = serverId
        params["vpn_use"] = vpnUse
        // Each parameter becomes a text part via toString(). For example, serverId 12 is sent as
        // the part "12" and vpnUse 0 as "0". The report content is the body of the form-data part
        // named "file", under fileName.
        val dispose: Disposable = serviceApi.reportConnStatusWithFile(
            params.mapValues { it.value.toString().toRequestBody() },
            MultipartBody.Part.createFormData("file", fileName, content.toRequestBody())
        )
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> callback.getData(data.isSucces) }, { callback.getData(false) })
        addDispose(key, dispose)
    }

    /**
     * Sends the whole ping report as the single "content" parameter. The callback gets the
     * response's success flag, or false on a thrown error.
     */
    fun reportPingList(content: String, callback: OnCommonCallback<Boolean>) {
        val key = "Report.reportPingDetail"
        val params = newParamsMap(key)
        params["content"] = content
        val dispose: Disposable = serviceApi.reportPingList(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                   callback.getData(data.isSucces)
                }, { throwable ->
                    callback.getData(false)
                }
            )
        addDispose(key, dispose)
    }

    fun retryReportAdvResult(map: LinkedHashMap<String, Any>) {
        val key = "Ads.uploadAdsResult"
        val params = newParamsMap(key)
        // Caller entries are added after the defaults from newParamsMap, so a key present in both
        // takes the caller's value.
        params.putAll(map)
        // Both outcomes are ignored, so the caller never learns whether the retry reached the
        // server. Only the Disposable is kept.
        val dispose: Disposable = serviceApi.reportAdvResult(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                {
                }, {
                }
            )
        addDispose(key, dispose)
    }

    /**
     * Success passes responseData straight through without checking the status flag, so it can be
     * null. A thrown error yields an empty list instead.
     */
    fun getAdvList(callback: OnCommonCallback<ArrayList<AdvInfo>>) {
        val key = "Ads.getBootList"
        val params = newParamsMap(key)
        val dispose: Disposable = serviceApi.getAdvList(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    callback.getData(data.responseData)
                }, { throwable ->

                    callback.getData(ArrayList<AdvInfo>())
                }
            )
        addDispose(key, dispose)
    }

    fun setCollect(id: Int, type: Int,isCollect:Boolean, callback: OnCommonCallback<Boolean>) {
        // For example, isCollect = true calls "Server.collect" and false calls "Server.unCollect".
        // The chosen key also names the stored Disposable, so the two actions are tracked under
        // different keys.
        val key = if (isCollect)"Server.collect" else "Server.unCollect"
        val params = newParamsMap(key)
        params["id"] = id
        params["type"] = type
        val dispose: Disposable = serviceApi.setCollect(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    if (data != null) {
                        callback.getData(true)
                    }
                }, { throwable ->
                    callback.getData(false)
                }
            )
        addDispose(key, dispose)
    }

    fun receiptOrder(purchase: Purchase, orderNo: Int, callback: OnCommonCallback<PayResult>?) {
        val key = "GooglePay.getReceipt"
        // The parameters come from receiptParams, built from the purchase and the order number
        // rather than from newParamsMap directly. The callback may be null and receives either the
        // PayResult or null on a thrown error.
        val params = receiptParams(key, purchase, orderNo)
        val dispose: Disposable = serviceApi.receipt(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    callback?.getData(data.responseData)
                }, {
                    callback?.getData(null)
                }
            )
        addDispose(key, dispose)
    }


    val userDeviceLogin = MutableLiveData<DeviceParams>()
    /**
     * On success with data, this overload posts the profile, hands it to the callback and caches
     * vipType. Unlike the overload without arguments, it neither sets UserInfo.userProfile nor
     * persists the profile.
     */
    fun getDeviceUserProfile(callback: OnCommonCallback<UserProfile>?) {
        val key = "User.getProfile"
        val params = newParamsMap(key)
        val dispose: Disposable = serviceApi.getDeviceUserProfile(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    if (data != null) {
                        val code: Int = data.responseStatus.code
                        error(code)
                        if (data.isSucces) {
                            val responseData = data.responseData
                            responseData?.let {
                                userProfile.postValue(it)
                                callback?.getData(it)
                                UserProfile.setCacheVip(it.vipType)
                            }
                        } else {
                            userProfile.postValue(null)
                            errorExceptionInfo(
                                exception = data.responseStatus.error,
                                code = data.responseStatus.code,
                                localExcept = false
                            )
                        }
                    }
                }, { throwable ->
                    callback?.getData(null)
                }
            )
        addDispose(key, dispose)
    }

    /**
     * The same request, but on success it updates every copy of the profile: the static
     * UserInfo.userProfile, the LiveData, the cached VIP type and the saved JSON.
     */
    fun getDeviceUserProfile() {
        val key = "User.getProfile"
        val params = newParamsMap(key)
        val dispose: Disposable = serviceApi.getDeviceUserProfile(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程中完成
            .subscribe(
                { data ->
                    if (data != null) {
                        error(data.responseStatus.code)
                        if (data.isSucces) {
                            val responseData = data.responseData
                            responseData?.let {
                                // The static field is assigned before posting, so an observer that
                                // reads UserInfo.userProfile when notified already sees the new
                                // profile.
                                UserInfo.userProfile = it
                                userProfile.postValue(UserInfo.userProfile)
                                UserProfile.setCacheVip(it.vipType)
                                UserInfo.currentUserInfo.saveUserProfile(GlobalApp.getApp().gson.toJson(it))
                            }
                        } else {
                            userProfile.postValue(null)
                            errorExceptionInfo(
                                exception = data.responseStatus.error,
                                code = data.responseStatus.code,
                                localExcept = false
                            )
                        }
                    }
                }, { throwable ->
                    userProfile.postValue(null)
                    // A thrown error clears userProfile and is reported with code -1 as a local
                    // error, the same way the other handlers report transport errors.
                    errorExceptionInfo(
                        exception = throwable.message.toString(),
                        code = -1,
                        localExcept = true
                    )
                }
            )
        addDispose(key, dispose)
    }

    /** 获取服务器列表 */
    fun getServerList(type:Int,callback: OnCommonCallback<Boolean>? = null,listCallback: OnCommonCallback<ApiResponse<ArrayList<ServerInfo>>>?) {
        val key = "Server.getList"
        val params = newParamsMap(key)
        params["type"] = type
        val dispose: Disposable = serviceApi.getServerList(params)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    if (data != null) {
                        // Unlike the other handlers, a failing status here is not passed to
                        // errorExceptionInfo. It only reaches the two callbacks.
                        error(data.responseStatus.code)
                        if (data.isSucces) {
                            listCallback?.getData(data)
                        } else {
                            listCallback?.getData(null)
                            callback?.getData(false)
                        }
                    }
                }, { throwable ->
                    listCallback?.getData(null)
                    callback?.getData(true)
                }
            )
        // The Disposable is stored under "Server.getList" whatever type was requested.
        addDispose(key, dispose)
    }
}
