/*
 * Receives the result of an account-cancellation request for SecurityActivity: on success it shows
 * a toast, clears the session and starts MainActivity, while business and network errors only show
 * a failure toast.
 */
package app.listeners;

import android.content.Context;

import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.activity.SecurityActivity;
import com.wellenex.hotfist.bean.BaseResponse;

import app.common.NativeBridge;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class LogoutObserver extends ResponseObserver<Object> {
    public final SecurityActivity activity;

    public LogoutObserver(SecurityActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The Disposable is kept on the activity, which thereby holds the handle for this request;
        // each new subscription overwrites the previous one.
        this.activity.disposable = d;
    }

    @Override
    public final void onSuccess(BaseResponse<Object> response) {
        NativeBridge.showToast("注销账号成功");
        NativeBridge.clearSession();
        MainActivity.start(this.activity);
    }

    @Override
    public final void onBusinessError(BaseResponse response) {
        NativeBridge.showToast("注销账号失败");
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        NativeBridge.showToast("注销账号失败");
    }
}
