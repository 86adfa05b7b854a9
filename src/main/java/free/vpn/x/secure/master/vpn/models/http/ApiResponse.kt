package free.vpn.x.secure.master.vpn.models.http

import com.google.gson.annotations.SerializedName
import com.km.commonuilibs.GlobalApp

/**
 * api返回json结构定义
 * */
class ApiResponse<T> {

    /**
     * Kept non-null by default so getResponseCode() and getResponseMsg() have a status to read
     * when the reply leaves response_status out.
     */
    @SerializedName("response_status")
    var responseStatus = ResponseStatus()

    @SerializedName("response_data")
    var data: T? = null

    fun getResponseCode(): Int {
        return responseStatus.code
    }

    fun getResponseData(): T? {
        return data
    }

    fun getResponseMsg(): String {
        return responseStatus.error
    }

    /**
     * Only business code 0 counts as success. The HTTP status is not checked here.
     */
    fun isSucces(): Boolean {
        return responseStatus.code == 0
    }

    fun toJson():String{
       return GlobalApp.getApp().gson.toJson(this)
    }

    open class ResponseStatus {
        var error: String = "" //返回的错误信息
        /**
         * Non-zero default, so a status that omits code makes isSucces() return false.
         */
        var code: Int = -90909090  // 业务返回的认定码，非http错误码
    }

}
