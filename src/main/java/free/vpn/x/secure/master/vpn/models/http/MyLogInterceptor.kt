/*
 * Logs one debug line through Timber for each call, with the URL, the form's action field, the
 * HTTP code and the time the rest of the chain took.
 */
package free.vpn.x.secure.master.vpn.models.http

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs each call: the form's action, the HTTP code and the time taken.
 */
class MyLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        var action = ""
        if (body is FormBody) {
            for (i in 0 until body.size) {
                // If the name "action" appears more than once, the last value wins. A body that is
                // not a form logs an empty action.
                if (body.name(i) == "action") action = body.value(i)
            }
        }
        val start = System.currentTimeMillis()
        // If proceed throws, the exception propagates and no line is logged.
        val response = chain.proceed(request)
        Timber.d("----> %s %s %d %dms", request.url, action, response.code, System.currentTimeMillis() - start)
        return response
    }
}
