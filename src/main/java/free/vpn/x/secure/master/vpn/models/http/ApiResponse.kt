package free.vpn.x.secure.master.vpn.models.http

import com.google.gson.annotations.SerializedName
import com.km.commonuilibs.GlobalApp

/**
 * api返回json结构定义
 * */
class ApiResponse<T> {

    /**
     * Kept non-null by default so responseCode and responseMsg have a status to read
     * when the reply leaves response_status out.
     */
    @SerializedName("response_status")
    var responseStatus = ResponseStatus()

    @SerializedName("response_data")
    var data: T? = null

    val responseCode: Int
        get() = responseStatus.code

    val responseData: T?
        get() = data

    val responseMsg: String
        get() = responseStatus.error

    /**
     * Only business code 0 counts as success. The HTTP status is not checked here.
     */
    val isSucces: Boolean
        get() = responseStatus.code == 0

    fun toJson():String{
       return GlobalApp.getApp().gson.toJson(this)
    }

    open class ResponseStatus {
        var error: String = "" //返回的错误信息
        /**
         * Non-zero default, so a status that omits code makes isSucces false.
         */
        var code: Int = -90909090  // 业务返回的认定码，非http错误码
    }

}
