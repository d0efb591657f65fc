/*
 * Handles the login screen's clicks, with the constructor's type choosing the action: 0 closes the
 * screen, 1 validates the phone and SMS code and submits them, 2 clears the phone field, and any
 * other value opens the privacy policy page in WebViewActivity. Submission runs verifySmsCode on
 * the io scheduler and delivers the result on the main thread to WeChatLoginCallback, which stores
 * the session and navigates.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.WebViewActivity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.common.NativeBridge;
import network.ApiClient;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                this.activity.finish();
                break;

            case 1:
                // The agreement checkbox, mirrored here by LoginCheckedListener, must be checked
                // before any input is read.
                if (!this.activity.isChecked) {
                    NativeBridge.showToast("请先阅读并同意用户协议和隐私政策");
                } else {
                    // Both values are trimmed and kept on the activity, so input of only spaces
                    // counts as empty.
                    this.activity.phoneNumber = this.activity.binding.phoneEdit.getText().toString().trim();
                    this.activity.verifyCode = this.activity.binding.smsCodeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(this.activity.phoneNumber)) {
                        NativeBridge.showToast("请输入手机号");
                    } else if (TextUtils.isEmpty(this.activity.phoneNumber) || !this.activity.phoneNumber.matches("[1][3456789]\\d{9}")) {
                        NativeBridge.showToast("请输入有效的号码");
                    } else  if (TextUtils.isEmpty(this.activity.verifyCode)) {
                        NativeBridge.showToast("请输入验证码");
                    } else {
                        String phone = this.activity.phoneNumber;
                        String code = this.activity.verifyCode;
                        // WeChatLoginCallback dismisses this dialog in each of its success,
                        // business-error and network-error paths.
                        this.activity.showProgressDialog("正在处理");
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("isbind", "0");
                        params.put("phone", phone);
                        params.put("smscode", code);
                        ApiClient.getInstance().apiService.verifySmsCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new WeChatLoginCallback(activity, activity));
                    }
                }

                break;

            case 2:
                this.activity.binding.phoneEdit.setText("");
                break;


            default:
                WebViewActivity.start(this.activity, "http://policy.example/yszc.html", "隐私政策");
        }

    }
}
