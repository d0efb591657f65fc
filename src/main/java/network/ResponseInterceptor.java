/*
 * An OkHttp interceptor that passes each request through the chain unchanged and returns the
 * response as received.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：请求原样发出，响应原样返回
 */
public final class ResponseInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
