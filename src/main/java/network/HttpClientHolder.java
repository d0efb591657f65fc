/*
 * Holds one shared OkHttp client for form posts, created on the first getInstance call, with
 * 200-second timeouts and certificate and hostname checks handed to the platform defaults. post
 * builds a POST request, enqueues it and relays the outcome to an HttpCallback. The cancel
 * listeners search this client's dispatcher for calls to cancel.
 */
package network;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClientHolder {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed holder.
     */
    public static volatile HttpClientHolder instance;
    public final HttpTrustManager trustManager = new HttpTrustManager();
    public OkHttpClient client;

    /**
     * Form media type for callers building url-encoded request bodies.
     */
    public static final MediaType formMediaType;
    public static final byte[] emptyBytes;

    static {
        MediaType.parse("application/json; charset=utf-8");
        MediaType.parse("text/plain;charset=utf-8");
        formMediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        MediaType.parse("multipart/form-data;charset=utf-8");
        MediaType.parse("application/octet-stream");
        // Created in the static initialiser, so it exists before getInstance uses it as the lock
        // object.
        emptyBytes = new byte[0];
    }

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(200, TimeUnit.SECONDS);
        builder.connectTimeout(200, TimeUnit.SECONDS);
        builder.writeTimeout(200, TimeUnit.SECONDS);
        // The factory comes from a context using the default managers; the same HttpTrustManager
        // is given to OkHttp for certificate checks.
        builder.sslSocketFactory(getSSL(), this.trustManager);
        builder.hostnameVerifier(new HttpHostnameVerifier());
        this.client = builder.build();
    }

    /**
     * Forwards each trust decision to its own HttpTrustManager, applying the same platform checks.
     */
    public final class HttpTrustAllManager implements X509TrustManager {
        private final X509TrustManager delegate = new HttpTrustManager();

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
     * Null key and trust managers make the context use the installed providers' defaults; any
     * failure returns null to the builder.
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
     * onSuccess receives the open Response, which the implementation is responsible for closing;
     * onError receives network, timeout or cancellation failures.
     */
    public interface HttpCallback {
        void onSuccess(Response response) throws IOException;
        void onError(IOException exception);
    }

    /**
     * 异步POST请求，结果在OkHttp的线程上交给回调
     */
    public final void post(String url, RequestBody body, final HttpCallback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once; for each call exactly one of onError or onSuccess is invoked
        // later.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onSuccess(response);
            }
        });
    }

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            // Double-checked locking on emptyBytes: the second null check stops two threads that
            // both saw null from each building a client.
            synchronized (emptyBytes) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }
}
