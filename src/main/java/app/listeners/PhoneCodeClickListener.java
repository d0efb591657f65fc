/*
 * Handles the SMS-code and captcha buttons on the login screen, with type choosing the action: 0
 * requests an SMS code, 1 reloads the image captcha, and any other value opens the user agreement
 * in WebViewActivity. Requesting a code depends on LoginActivity.tabIndex and panelVisible: on a
 * nonzero tab with the captcha panel hidden it only loads the captcha; otherwise it sends phone
 * and image code to sendSmsCode. SmsCodeCallback handles the reply and sets tabIndex to 1.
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

public final class PhoneCodeClickListener implements View.OnClickListener {
    public final int type;
    public final LoginActivity activity;

    public PhoneCodeClickListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.phoneNumber = this.activity.binding.phoneEdit.getText().toString().trim();
                // The image code is read even while the captcha panel is hidden; it may then be
                // empty and is still sent as imgcode.
                String code = this.activity.binding.imageCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(this.activity.phoneNumber)) {
                    NativeBridge.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(this.activity.phoneNumber) || !this.activity.phoneNumber.matches("[1][3456789]\\d{9}")) {
                    NativeBridge.showToast("请输入有效的号码");
                } else {
                    // Example: with tabIndex 1 and the panel hidden, the first click only calls
                    // loadCaptcha; with tabIndex 0, or once the panel is visible, the click goes
                    // on to the request.
                    if (0 != this.activity.tabIndex && !this.activity.panelVisible) {
                        this.activity.loadCaptcha(this.activity.phoneNumber);
                    } else {
                        String phone = this.activity.phoneNumber;
                        // An empty image code blocks the request only while the panel is visible.
                        if (this.activity.panelVisible && TextUtils.isEmpty(code)) {
                            NativeBridge.showToast("请填写图片验证码");
                        } else {
                            this.activity.showProgressDialog("正在获取");
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("opsrc", "1");
                            params.put("phone", phone);
                            params.put("imgcode", code);
                            ApiClient.getInstance().apiService.sendSmsCode(params).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SmsCodeCallback(this.activity, activity, phone)) ;
                        }
                    }
                }
                break;

            case 1:
                this.activity.phoneNumber = this.activity.binding.phoneEdit.getText().toString().trim();

                if (TextUtils.isEmpty(this.activity.phoneNumber)) {
                    NativeBridge.showToast("请输入手机号");
                } else {
                    // Only emptiness is checked here, not the 11-digit pattern that case 0
                    // applies.
                    this.activity.loadCaptcha(this.activity.phoneNumber);
                }

                break;

            default:
                WebViewActivity.start(this.activity, "http://policy.example/yhxy.html", "用户协议");
        }

    }
}
