/*
 * Builds two Retrofit-backed ApiService instances, created once per process through a lazily made
 * singleton. Both share the base URL from a string resource, Gson conversion and RxJava2 call
 * adapters. Both OkHttp clients log full bodies, add common parameters and pass responses through
 * a network-level ResponseInterceptor. Only the primary client also runs
 * ResponseDecryptInterceptor, so secondaryApiService and downloadApi get bodies as the server sent
 * them. BaseApplication.appContext must be set before the first getInstance call, because the
 * constructor reads the base URL through it.
 */
package network;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;

import java.util.concurrent.TimeUnit;

import app.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求客户端
 */
public final class ApiClient {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed client.
     */
    public static volatile ApiClient instance;

    public OkHttpClient httpClient;
    public Retrofit retrofit;
    public ApiService apiService;

    public OkHttpClient secondaryClient;
    public Retrofit secondaryRetrofit;
    public ApiService secondaryApiService;
    // 下载文件（如mp3）用的服务，返回内容不做解密
    public ApiService downloadApi;

    /**
     * 获取单例对象
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two sets of clients.
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so a direct call bypasses the singleton and builds clients with their own connection
     * pools. Application interceptors run in the order added, so the logger sees each request
     * before CommonParamsInterceptor and each response after ResponseDecryptInterceptor has
     * returned it.
     */
    public ApiClient(){
        // 初始化用来做网络请求的OkHttpCliet和Retrofit对象
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogInterceptorLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .addNetworkInterceptor(new ResponseInterceptor())
                .build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.baseUrl(BaseApplication.appContext.getString(R.string.api_base_url));
        retrofitBuilder.client(httpClient);
        retrofit = retrofitBuilder.build();

        // 第二个http客户端
        secondaryClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogInterceptorLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CommonParamsInterceptor())
                .addNetworkInterceptor(new ResponseInterceptor())
                .build();
        Retrofit.Builder secondaryRetrofitBuilder = new Retrofit.Builder();
        secondaryRetrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        secondaryRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        secondaryRetrofitBuilder.baseUrl(BaseApplication.appContext.getString(R.string.api_base_url));
        secondaryRetrofitBuilder.client(secondaryClient);
        secondaryRetrofit = secondaryRetrofitBuilder.build();

        apiService = retrofit.create(ApiService.class);
        secondaryApiService = secondaryRetrofit.create(ApiService.class);
        // An alias, not a third instance: downloads go through secondaryClient and so skip
        // ResponseDecryptInterceptor.
        downloadApi = secondaryApiService;
    }




}
