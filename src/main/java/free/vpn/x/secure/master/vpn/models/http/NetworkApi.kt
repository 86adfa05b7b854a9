/*
 * Builds a Retrofit service for ApiService on an OkHttp client that uses a 15 s connect timeout
 * and 30 s read and write timeouts. The shared instance runs the build in its constructor, and
 * callers reach the endpoints through its apiService.
 */
package free.vpn.x.secure.master.vpn.models.http

import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * retrofit2配置
 * */
class NetworkApi {

    companion object {
        val instance = NetworkApi()
        private var hasInit = false
    }

    constructor() {
        // apiService is assigned only inside this guard, so on an object whose constructor skipped
        // the block, reading it throws UninitializedPropertyAccessException.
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
        // Passing the builder through RetrofitUrlManager lets the host be switched at runtime
        // despite the fixed base URL.
        val builder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        return setHttpClientBuilder(builder).build()
    }

    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(UserAgentInterceptor())
        // OkHttp runs application interceptors in the order they are added, so the log interceptor
        // sees each request as UserAgentInterceptor passed it on.
        builder.addInterceptor(MyLogInterceptor())
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        return builder
    }
}
