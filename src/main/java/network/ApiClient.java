package network;

import java.util.concurrent.TimeUnit;

import l3.y_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求客户端
 */
public final class ApiClient {

    public static ApiClient instance;

    public OkHttpClient httpClient;
    public y_2 retrofit;
    public ApiService apiService;

    public OkHttpClient secondaryClient;
    public y_2 secondaryRetrofit;
    public ApiService secondaryApiService;

    /**
     * 获取单例对象
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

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
        y_2.a_2 retrofitBuilder = new y_2.a_2();
        retrofitBuilder.d.add(n3.a_2.a());
        retrofitBuilder.e.add(new m3.g_2());
        retrofitBuilder.a();
        retrofitBuilder.c(httpClient);
        retrofit = retrofitBuilder.b();

        // 第二个http客户端
        secondaryClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogInterceptorLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CommonParamsInterceptor())
                .addNetworkInterceptor(new ResponseInterceptor())
                .build();
        y_2.a_2 secondaryRetrofitBuilder = new y_2.a_2();
        secondaryRetrofitBuilder.d.add(n3.a_2.a());
        secondaryRetrofitBuilder.e.add(new m3.g_2());
        secondaryRetrofitBuilder.a();
        secondaryRetrofitBuilder.c(secondaryClient);
        secondaryRetrofit = secondaryRetrofitBuilder.b();

        apiService = (ApiService) retrofit.b();
        secondaryApiService = (ApiService) secondaryRetrofit.b();
    }




}
