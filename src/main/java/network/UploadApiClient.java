/*
 * Builds a Retrofit ApiService for image uploads over an OkHttp client with 20-second connect,
 * read and write timeouts, Gson conversion and RxJava2 call adapters. getInstance creates the
 * single client lazily. The constructor reads the base URL from the app's string resources, so
 * BaseApplication.appContext must be set before the first call.
 */
package network;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;

import java.util.concurrent.TimeUnit;

import app.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

/**
 * 上传图片用的客户端：请求体原样发出（不加公共参数），返回值是明文JSON
 */
public final class UploadApiClient {

    public static UploadApiClient instance;

    public ApiService apiService;

    public static UploadApiClient getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the class lock, stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (UploadApiClient.class) {
                if (instance == null) {
                    instance = new UploadApiClient();
                }
            }
        }
        return instance;
    }

    public UploadApiClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.baseUrl(BaseApplication.appContext.getString(R.string.api_base_url));
        retrofitBuilder.client(httpClient);
        apiService = retrofitBuilder.build().create(ApiService.class);
    }
}
