/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with every call posting to the same
 * /index.php path on the host given by SERVER_URL. Since the path never changes, requests differ
 * only in the fields or parts the caller passes in, and the chosen method decides only how the
 * reply's response_data is parsed into ApiResponse. NetworkApi and QuickNetworkApi each create an
 * implementation from this interface, so any method added here is available through both. Each
 * call returns an RxJava2 Single that emits one ApiResponse or an error.
 */
package free.vpn.x.secure.master.vpn.models.http

import free.vpn.x.secure.master.vpn.models.ActivityInfo
import free.vpn.x.secure.master.vpn.models.AdvInfo
import free.vpn.x.secure.master.vpn.models.BaseResult
import free.vpn.x.secure.master.vpn.models.Config
import free.vpn.x.secure.master.vpn.models.Nonce
import free.vpn.x.secure.master.vpn.models.NotifyInfo
import free.vpn.x.secure.master.vpn.models.QuickServerStageInfo
import free.vpn.x.secure.master.vpn.models.ServerExtra
import free.vpn.x.secure.master.vpn.models.ServerInfo
import free.vpn.x.secure.master.vpn.models.users.UserInfo
import free.vpn.x.secure.master.vpn.models.users.UserProfile
import io.reactivex.Single
import km.world.net.ovpn.paymodels.OrderInfo
import km.world.net.ovpn.paymodels.PayResult
import km.world.net.ovpn.paymodels.VipProductList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Needed because Kotlin would otherwise emit Map<String, ? extends Object> for the Map<String,
 * Any> parameters, and Retrofit rejects parameter types that contain wildcards when it builds the
 * service.
 */
@JvmSuppressWildcards
interface ApiService {
    //******************************************************************************************************************
    //                              业务接口
    //******************************************************************************************************************
    @FormUrlEncoded
    @POST("/index.php")
    fun getNotify(@FieldMap params: Map<String, Any>): Single<ApiResponse<NotifyInfo>>

    @FormUrlEncoded
    @POST("/index.php")
    fun login(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<UserProfile>>

    /**
     * Calls that typed Boolean parse response_data as a JSON boolean, so callers should check
     * isSucces on the ApiResponse and not only whether data is non-null.
     */
    @FormUrlEncoded
    @POST("/index.php")
    fun booleanRet(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun feedBack(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun logout(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportConnStatus(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @Multipart
    @POST("/index.php")
    fun reportConnStatusWithFile(
            @PartMap params: Map<String, RequestBody>,
            @Part file: MultipartBody.Part
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportConnProcessStatus(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportConnTimeGap(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportAdvResult(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportSearchResult(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportDisConnDuration(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportCustomType(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportNotify(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun reportPingList(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    @FormUrlEncoded
    @POST("/index.php")
    fun kickMember(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    /**
     * Shares its reply type with login, so both can be handled by the same UserProfile code.
     */
    @FormUrlEncoded
    @POST("/index.php")
    fun register(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<UserProfile>>
    @FormUrlEncoded
    @POST("/index.php")
    fun getDeviceUserInfo(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<UserInfo>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getDeviceUserProfile(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<UserProfile>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getVipProductKeyLst(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<VipProductList>>

    /**
     * The list replies are typed as ArrayList and not List so that Gson builds a mutable list the
     * caller can change in place.
     */
    @FormUrlEncoded
    @POST("/index.php")
    fun getServerList(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<ArrayList<ServerInfo>>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getQuickStartServerList(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<ArrayList<ServerInfo>>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getServerCertificate(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<BaseResult>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getThirdCustomInfo(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<BaseResult>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getAuthNonce(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Nonce>>

    @FormUrlEncoded
    @POST("/index.php")
    fun receipt(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<PayResult>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getOrderId(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<OrderInfo>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getActivityList(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<ArrayList<ActivityInfo>>>


    @FormUrlEncoded
    @POST("/index.php")
    fun getAdvList(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<ArrayList<AdvInfo>>>

    /**
     * Unlike getQuickStartServerList, this variant parses response_data as a single
     * QuickServerStageInfo object and not as a list of servers.
     */
    @FormUrlEncoded
    @POST("/index.php")
    fun getQuickStartServerListV2(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<QuickServerStageInfo>>

    /**
     * response_data is read as a String, so any structured payload reaches the caller still
     * unparsed and must be decoded by that caller.
     */
    @FormUrlEncoded
    @POST("/index.php")
    fun commonDO(
            @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<String>>

    @FormUrlEncoded
    @POST("/index.php")
    fun getServerExtras(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<ServerExtra>>

    @FormUrlEncoded
    @POST("/index.php")
    fun setCollect(
        @FieldMap params: Map<String, Any>
    ): Single<ApiResponse<Boolean>>

    companion object {
        // The getter reads Config.baseUrl() on every access, but the Retrofit builders read it
        // only once when they build, so a later change to it does not reach clients that already
        // exist.
        val SERVER_URL: String
            get() = Config.baseUrl()
    }
}
