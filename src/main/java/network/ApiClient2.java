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

import l3.y_2;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public final class ApiClient2 {
    public static ApiClient2 instance;
    public static final MediaType formMediaType =
            MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

    public final ApiTrustManager trustManager = new ApiTrustManager();
    public ApiService apiService;

    public ApiClient2() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .sslSocketFactory(getSSL(), trustManager)
                .hostnameVerifier(new ApiHostnameVerifier())
                .build();

        y_2.a_2 retrofitBuilder = new y_2.a_2();
        retrofitBuilder.c(okHttpClient);
        retrofitBuilder.e.add(new m3.g_2());
        retrofitBuilder.d.add(n3.a_2.a());
        retrofitBuilder.a();
        apiService = (ApiService) retrofitBuilder.b().b();
    }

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
    public final String encryptParams(String jsonData) {
        try {
            // 生成随机种子
            String seed = ResponseDecryptor.randomString();
            
            // AES加密数据
            String encryptedData = ResponseDecryptor.encryptAes(jsonData, seed);
            
            // RSA加密种子
            byte[] encryptedSeed = RsaCrypto.encryptWithRsa(seed.getBytes());
            String encryptedSeedBase64 = Base64.encode(encryptedSeed);
            
            // 构建请求参数
            return "req=" + URLEncoder.encode(encryptedData, "UTF-8") + 
                   "&sec=" + URLEncoder.encode(encryptedSeedBase64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密响应数据
     */
    public static String decryptResponse(ApiClient2 client, ResponseBody responseBody) {
        try {
            String content = responseBody.string();
            if (content.contains("resp=")) {
                String respp = content.substring(5, content.indexOf("&"));
                String sec = content.substring(content.indexOf("&") + 5);
                String seed = URLDecoder.decode(respp, "UTF-8");
                String seedText = URLDecoder.decode(sec, "UTF-8");
                byte[] decodedSeed = Base64.decode(seedText);
                byte[] decryptedSeed = ResponseDecryptor.decryptRsa(decodedSeed);
                String seedStr = new String(decryptedSeed);
                return ResponseDecryptor.decryptAes(seed, seedStr.substring(seedStr.length() - 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
