/*
 * OkHttp interceptor that stamps each request with a comma-separated app and device descriptor in
 * User-Agent, then signs POST form bodies and GET query strings. When Config holds a token and a
 * non-zero uid, lang, token and uid are first appended as parameters. The parameters are then
 * collected into an ordered name-to-value map and signed with MySKFile against a seconds
 * timestamp, and the result is sent as SIGN and TIMESTAMP headers. Other methods, and POSTs
 * without a form body, go on with only the User-Agent change. The constructor flag adds
 * Connection: close to the signed requests.
 */
package free.vpn.x.secure.master.vpn.models.http

import android.os.Build

import com.km.commonuilibs.GlobalApp
import com.km.commonuilibs.utils.AppUtils
import com.km.commonuilibs.utils.DeviceUtils
import com.km.commonuilibs.utils.LocalUtil
import com.km.commonuilibs.utils.NetworkUtils
import com.km.vmeet.sign.MySKFile

import free.vpn.x.secure.master.vpn.OVPNApplication
import free.vpn.x.secure.master.vpn.models.Config

import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * mCloseConnection is passed on to both signing paths; false by default.
 */
class UserAgentInterceptor @JvmOverloads constructor(private val mCloseConnection: Boolean = false) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val appVer = AppUtils.getAppVersion()
        val appVerId = AppUtils.getAppVersionCode()
        val sysVersion = Build.VERSION.RELEASE
        val pkgName = AppUtils.getPackageName()
        val devId = DeviceUtils.getDevId()
        val sysLang = LocalUtil.getSysLang(GlobalApp.getApp())
        val brand = Build.MANUFACTURER
        val model = Build.MODEL
        val netType = NetworkUtils.getNetworkType().stringType()

        // Both casts need the application object to be an OVPNApplication, or they throw
        // ClassCastException.
        val isEm = (GlobalApp.getApp() as OVPNApplication).isEmulatorDevice
        val isGoogle = (GlobalApp.getApp() as OVPNApplication).isHasGoogleDevice
        // The result reads like "pt=Android,version=…,verId=…,…,appFrom=0,isDeviceHasGoogle=true",
        // with appFrom fixed at 0.
        val ua = ("pt=Android"
                + ",version=" + appVer
                + ",verId=" + appVerId
                + ",system=" + sysVersion
                + ",bundleId=" + pkgName
                + ",deviceId=" + devId
                + ",lang=" + sysLang
                + ",brand=" + brand
                + ",model=" + model
                + ",net=" + netType
                + ",isEmulator=" + isEm
                + ",appFrom=" + 0
                + ",isDeviceHasGoogle=" + isGoogle)

        // header() replaces any User-Agent the caller already set, rather than adding a second
        // one.
        val orgRequest = request.newBuilder().header("User-Agent", ua).build()
        val finalRequest: Request
        finalRequest = when {
            orgRequest.method == "POST" -> {
                addPostParams(orgRequest)
            }
            orgRequest.method == "GET" -> {
                addGetParams(orgRequest, mCloseConnection)
            }
            else -> {
                orgRequest
            }
        }
        try {
            return chain.proceed(finalRequest)
        } catch (e: Exception) {
            throw e
        }
    }

    private fun addPostParams(orgRequest: Request): Request {
        var finalRequest = orgRequest
        // Only FormBody is handled; JSON or multipart POST bodies are returned with just the
        // User-Agent change.
        if (finalRequest.body is FormBody) {
            // FormBody cannot be changed, so its encoded fields are copied into a new builder that
            // the session fields can be appended to.
            val builder = FormBody.Builder()
            var formBody = finalRequest.body as FormBody?
            for (i in 0 until formBody!!.size) {
                builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i))
            }
            val token = Config.token
            val uid = Config.uid
            // With no session (null token or uid 0), the builder is dropped and the original body
            // is kept and signed as it is.
            if (token != null && uid != 0) {
                val sysLang = LocalUtil.getSysLang(GlobalApp.getApp())
                builder.add("lang", sysLang).add("token", token).add("uid", uid.toString())
                formBody = builder.build()
            }
            val signMap = LinkedHashMap<String, String>()
            for (i in 0 until formBody.size) {
                val name = formBody.name(i)
                val j = formBody.value(i)
                // For a repeated name, only the first value is signed; the LinkedHashMap keeps the
                // form's field order.
                if (!signMap.containsKey(name)) signMap[name] = j
            }
            // Unix seconds, e.g. 1700000000123 ms becomes "1700000000"; the same value is signed
            // and sent.
            val ts = (System.currentTimeMillis() / 1000).toString()
            val sign = MySKFile().sign(GlobalApp.getApp(), signMap, ts)
            val newBuilder = finalRequest.newBuilder()
            newBuilder.post(formBody)
                .addHeader("SIGN", sign)
                .addHeader("TIMESTAMP", ts)

            if (mCloseConnection) {
                newBuilder.addHeader("Connection", "close")
            }
            finalRequest = newBuilder.build()
        }
        return finalRequest
    }

    companion object {

        /**
         * GET counterpart of addPostParams; the flag is passed in because the companion cannot
         * read mCloseConnection.
         */
        private fun addGetParams(orgRequest: Request, closeConnection: Boolean = false): Request {
            val token = Config.token
            val uid = Config.uid
            val url = orgRequest.url
            val urlBuilder = url.newBuilder()
            var httpUrl: HttpUrl
            if (token != null && uid != 0) {
                val sysLang = LocalUtil.getSysLang(GlobalApp.getApp())
                urlBuilder.addQueryParameter("lang", sysLang)
                    .addQueryParameter("token", token)
                    .addQueryParameter("uid", uid.toString())
                httpUrl = urlBuilder.build()
            } else {
                httpUrl = urlBuilder.build()
            }

            // queryParameterNames holds each name once and queryParameter returns its first value;
            // a name with no value enters the map as the text "null".
            val paramNames: MutableList<String> = ArrayList(httpUrl.queryParameterNames)
            val signMap = LinkedHashMap<String, String>()
            for (paramName in paramNames) {
                val paramValue = httpUrl.queryParameter(paramName)
                if (!signMap.containsKey(paramName)) {
                    signMap[paramName] = "" + paramValue
                }
            }
            val ts = (System.currentTimeMillis() / 1000).toString()
            val sign = MySKFile().sign(GlobalApp.getApp(), signMap, ts)
            // url(httpUrl) swaps in the URL that carries the appended session parameters.
            val newBuilder = orgRequest.newBuilder()
            newBuilder.addHeader("SIGN", sign) //签名结果
                .addHeader("TIMESTAMP", ts) //时间戳
                .url(httpUrl)
            //若需要关闭TCP连接，在添加 Connection:close 的请求头
            if (closeConnection) newBuilder.addHeader("Connection", "close")
            return newBuilder.build()
        }
    }
}
