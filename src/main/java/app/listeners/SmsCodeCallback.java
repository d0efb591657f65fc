/*
 * Handles the reply to the SMS-code request made by PhoneCodeClickListener: each outcome dismisses
 * the progress dialog. Success shows a toast, may reload the captcha, switches tabIndex to 1 and
 * starts a resend countdown on the send button, while a business error toasts the server's
 * message.
 */
package app.listeners;

import android.content.Context;

import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.bean.BaseResponse;

import app.common.NativeBridge;
import app.common.ResendCountdown;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class SmsCodeCallback extends ResponseObserver<Object> {
    public final LoginActivity activity;
    public final String phone;

    public SmsCodeCallback(LoginActivity activity, Context context, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.activity.sendDisposable = d;
    }

    @Override
    public final void onSuccess(BaseResponse<Object> response) {
        this.activity.dismissProgressDialog();
        NativeBridge.showToast("短信已发送，请注意查收");
        // tabIndex is read before the next line sets it, so only a repeat send from tab 1 reloads
        // the captcha; the first success from tab 0 does not.
        if (1 == this.activity.tabIndex) {
            this.activity.loadCaptcha(this.phone);
        }
        this.activity.tabIndex = 1;
        // 60*1000 gives 60,000 milliseconds, a 60-second countdown.
        new ResendCountdown(this.activity, this.activity.binding.sendCodeButton, 60*1000).start();

    }

    @Override
    public final void onBusinessError(BaseResponse response) {
        this.activity.dismissProgressDialog();
        NativeBridge.showToast(response.getRd());
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        this.activity.dismissProgressDialog();
    }
}
