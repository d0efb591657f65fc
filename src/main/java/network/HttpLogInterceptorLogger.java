/*
 * Sends each line from OkHttp's HttpLoggingInterceptor to Android's warning log under the
 * InterceptorUtil tag.
 */
package network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogInterceptorLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        Log.w("InterceptorUtil", "Log:" + message);
    }
}
