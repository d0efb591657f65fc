/*
 * Builds the Retrofit API service on an OkHttp client and keeps it in a lazily created shared
 * instance, alongside helpers that wrap outgoing data and unwrap encrypted responses. The client
 * uses 300-second timeouts and hands certificate and hostname checks to the platform defaults
 * through ApiTrustManager and ApiHostnameVerifier. encode turns a JSON string into a req/sec form
 * string: the data is AES-encrypted with a random key, and that key is RSA-encrypted for the
 * server. decryptResponse reads the matching resp/sec layout from a response body, RSA-decrypts
 * the key and AES-decrypts the data.
 */
package network;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;

import app.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public final class ApiClient2 {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed client once
     * another thread has published it.
     */
    public static volatile ApiClient2 instance;
    public static final MediaType MEDIA_TYPE =
            MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    /**
     * Given to OkHttp together with the socket factory; it forwards every check to the platform's
     * default X509 trust manager.
     */
    public final ApiTrustManager trustManager = new ApiTrustManager();
    public ApiService api;

    public ApiClient2() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .sslSocketFactory(getSSL(), trustManager)
                .hostnameVerifier(new ApiHostnameVerifier())
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // The base URL comes from a string resource, so BaseApplication.appContext must be set
        // before the first getInstance call.
        retrofitBuilder.baseUrl(BaseApplication.appContext.getString(R.string.api_base_url));
        api = retrofitBuilder.build().create(ApiService.class);
    }

    /**
     * Forwards each trust decision to its own ApiTrustManager, so it applies the same platform
     * checks as the trustManager field.
     */
    public final class ApiTrustAllManager implements X509TrustManager {
        private final X509TrustManager delegate = new ApiTrustManager();

        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() { return delegate.getAcceptedIssuers(); }
    }

    /**
     * Passing null key and trust managers to init makes the context use the default managers of
     * the installed providers; any failure returns null, which is handed to the OkHttp builder as
     * it is.
     */
    private SSLSocketFactory getSSL() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception err) {
            return null;
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both saw null from each building a client.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    /**
     * 加密请求参数
     */
    public final String encode(String jsonData) {
        try {
            // 生成随机种子
            String seed = ResponseDecryptor.randomString();
            
            // AES加密数据
            String encryptedData = ResponseDecryptor.encryptAes(jsonData, seed);
            
            // RSA加密种子
            byte[] encryptedSeed = RsaCrypto.encryptWithRsa(seed.getBytes());
            // Only the RSA-encrypted form of the AES key leaves the device, first Base64-encoded
            // and then URL-encoded below.
            String encryptedSeedBase64 = Base64.encode(encryptedSeed);
            
            // 构建请求参数
            return "req=" + URLEncoder.encode(encryptedData, "UTF-8") + 
                   "&sec=" + URLEncoder.encode(encryptedSeedBase64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string rather than an exception.
            return "";
        }
    }

    /**
     * 解密响应数据
     */
    public static String decryptResponse(ApiClient2 client, ResponseBody responseBody) {
        try {
            // string() reads the whole body and closes it, so the body cannot be read again
            // afterwards.
            String content = responseBody.string();
            if (content.contains("resp=")) {
                // Expects the body to start with "resp=" and hold "&sec=": substring(5) skips the
                // five characters of "resp=", and indexOf("&") + 5 skips "&sec=". For
                // "resp=AB%2B&sec=Q1Q%3D", respp is "AB%2B" and sec is "Q1Q%3D".
                String respp = content.substring(5, content.indexOf("&"));
                String sec = content.substring(content.indexOf("&") + 5);
                String seed = URLDecoder.decode(respp, "UTF-8");
                String seedText = URLDecoder.decode(sec, "UTF-8");
                byte[] decodedSeed = Base64.decode(seedText);
                byte[] decryptedSeed = ResponseDecryptor.decryptRsa(decodedSeed);
                String seedStr = new String(decryptedSeed);
                // Only the last 16 characters of the RSA-decrypted text serve as the AES key for
                // the decoded resp data.
                return ResponseDecryptor.decryptAes(seed, seedStr.substring(seedStr.length() - 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the body has no "resp=" or any step throws; both cases give an empty
        // string.
        return "";
    }
}
