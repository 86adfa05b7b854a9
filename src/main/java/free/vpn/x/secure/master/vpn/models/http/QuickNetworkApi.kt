/*
 * Builds the same ApiService stack as NetworkApi, with the same converters, URL manager and
 * interceptors, but with a 10 s connect timeout and 26 s read and write timeouts. Its apiService
 * lets a caller reach the same endpoints while giving up sooner on a slow server.
 */
package free.vpn.x.secure.master.vpn.models.http

import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class QuickNetworkApi {

    companion object {
        val instance = QuickNetworkApi()
        private var hasInit = false
    }

    constructor() {
        // As in NetworkApi, the build runs only when hasInit is false, and apiService stays
        // uninitialized on any object that skips this block.
        if (!hasInit) {
            hasInit = true
            getClient()
            apiService = retrofit.create(ApiService::class.java)

        }
    }

    private lateinit var retrofit: Retrofit
    lateinit var apiService: ApiService
        private set

    private fun getClient(): Retrofit {

        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(ApiService.SERVER_URL)
            .client(getOkHttpClient())
            .build()
        return retrofit
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        return setHttpClientBuilder(builder).build()
    }

    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(UserAgentInterceptor())
        builder.addInterceptor(MyLogInterceptor())
        // Only these three timeout values differ from NetworkApi, so a change to interceptors or
        // converters has to be made in both classes.
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(26, TimeUnit.SECONDS)
        builder.writeTimeout(26, TimeUnit.SECONDS)
        return builder
    }
}
