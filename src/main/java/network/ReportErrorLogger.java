/*
 * RxJava error consumer that casts each item to Throwable and logs its message under
 * NetWorkManager; a null message is logged as "null".
 */
package network;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ReportErrorLogger implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;//打印错误日志
        Log.e("NetWorkManager", new StringBuilder("").append(throwable.getMessage()).toString());
    }
}
