// Stand-in for JessYan's RetrofitUrlManager (not served): with(builder) installs its interceptor;
// once setGlobalDomain(url) is called, every request goes to that URL's scheme, host and port.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl mGlobalDomain;

    private final Interceptor mInterceptor = chain -> {
        Request request = chain.request();
        HttpUrl domain = mGlobalDomain;
        if (domain != null) {
            HttpUrl url = request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    public void setGlobalDomain(String url) {
        mGlobalDomain = HttpUrl.get(url);
    }
}
