/*
 * Handles the reply to an order-status query on the VIP screen. Status "0" shows a
 * still-processing toast. Status "1" refreshes the user's data through fetchUserRich; then, by
 * loginSourceType, "1" opens the main screen and closes this one, and "3" just closes it. Other
 * statuses, a null model and errors leave the screen open after the progress dialog is dismissed.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.bean.BaseQueryOrderResponse2;
import com.wellenex.hotfist.bean.BaseResponse;

import app.common.NativeBridge;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class QueryOrderCallback extends ResponseObserver<BaseQueryOrderResponse2> {

    public final MyVipActivity activity;

    public QueryOrderCallback(MyVipActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResponse<BaseQueryOrderResponse2> response) {
        activity.dismissProgressDialog();
        final BaseQueryOrderResponse2 model = response.getModel();
        if (model != null) {
            final String status = model.getStatus();
            if ("0".equals(status)) {//正在处理中,请稍后进入查看
                NativeBridge.showToast("正在处理中,请稍后进入查看");
            } else if ("1".equals(status)) {
                // User data is refreshed before leaving the screen; any other login source keeps
                // the VIP screen open.
                activity.fetchUserRich();
                if ("1".equals(activity.loginSourceType)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else if ("3".equals(activity.loginSourceType)) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onBusinessError(BaseResponse errorResponse) {
        activity.dismissProgressDialog();
        NativeBridge.showResultCode(errorResponse.getRc());
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        activity.dismissProgressDialog();
        // Network failures show the exception's own text as the toast.
        NativeBridge.showToast(e.toString());
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // This writes the same vipDisposable field as PayOrderCallback, so starting either request
        // replaces the handle stored by the other.
        activity.vipDisposable = d;
    }
}
