/*
 * Builds a Retrofit ApiService for ApiService.SERVER_URL with Gson conversion and RxJava2 call
 * adapters, over an OkHttp client with its own timeouts. The client passes through
 * RetrofitUrlManager, then UserAgentInterceptor, then MyLogInterceptor. instance shares one object
 * with 60 s connect, 180 s write and 60 s read, while newInstance builds a separate one.
 */
package free.vpn.x.secure.master.vpn.models.http

import java.util.concurrent.TimeUnit

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class VariableNetworkApi constructor(
        private val mConnTime: Long = 30,
        private val mWriteTime: Long = 120,
        private val mReadTime: Long = 120) {

    /**
     * Set only by getClient, through also.
     */
    private var retrofit: Retrofit? = null
    private var apiServiceOrNull: ApiService? = null

    companion object {
        /**
         * Created when the class is first initialised. It uses 60 s connect, 180 s write and 60 s
         * read.
         */
        private val networkApi: VariableNetworkApi = VariableNetworkApi(60, 180, 60)

        val instance: VariableNetworkApi
            get() = networkApi

        /**
         * The defaults here (30/120/120) differ from those of the shared instance.
         */
        fun newInstance(connTime: Long = 30, writeTime: Long = 120, readTime: Long = 120): VariableNetworkApi {
            return VariableNetworkApi(connTime, writeTime, readTime)
        }
    }

    private fun getClient(): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiService.SERVER_URL)
                .client(okHttpClient)
                .build().also {
                    retrofit = it
                }
    }

    /**
     * Non-null once init has created the service; reading it before then throws.
     */
    val apiService: ApiService
        get() = apiServiceOrNull!!

    /**
     * Each instance builds its own Retrofit and ApiService, with its own timeouts.
     */
    init {
        // The init block can run before the okHttpClient declaration because that property is a
        // getter with no backing field.
        getClient()
        apiServiceOrNull = retrofit?.create(ApiService::class.java)
    }

    private val okHttpClient: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            // Registers RetrofitUrlManager on the builder so base URLs can be switched at runtime.
            val okHttpClientBuilder: OkHttpClient.Builder = RetrofitUrlManager.getInstance().with(builder)
            return setHttpClientBuilder(okHttpClientBuilder).build()
        }

    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val userAgentInterceptor = UserAgentInterceptor(false)
        // Interceptors run in the order added, so MyLogInterceptor receives the request already
        // carrying the User-Agent and SIGN headers.
        builder.addInterceptor(userAgentInterceptor)

        val logInterceptor = MyLogInterceptor()
        builder.addInterceptor(logInterceptor)
        //设置超时时间
        builder.connectTimeout(this.mConnTime, TimeUnit.SECONDS)
        builder.readTimeout(this.mReadTime, TimeUnit.SECONDS)
        builder.writeTimeout(this.mWriteTime, TimeUnit.SECONDS)
        return builder
    }
}
