package network;

import android.util.Log;

import androidx.appcompat.widget.x_2;

public final class SubmitErrorLogger implements x1.b_2 {
    @Override
    public final void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;//打印错误日志
        Log.e("NetWorkManager", x_2.g("").append(throwable.getMessage()).toString());
    }
}
