/*
 * Starts a WeChat authorization login once the agreement checkbox is checked: it marks the flow as
 * "login" under wxBindOrLogin and builds an IWXAPI for the application's app id. If the WeChat app
 * is installed, it sends a SendAuth request with the snsapi_userinfo scope.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.NativeBridge;
import app.common.PrefUtils;

public final class WeChatLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public WeChatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isChecked) {
            NativeBridge.showToast("请先阅读并同意用户协议和隐私政策");
        } else {
            // The flag is written before the install check, so it is set even when no request is
            // sent.
            PrefUtils.putString2(BaseApplication.appContext, "wxBindOrLogin", "login");
            Context context = BaseApplication.appContext;
            String appId = BaseApplication.wxAppId;
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            if (!api.isWXAppInstalled()) {
                NativeBridge.showToast("您还没有安装微信");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login_test";
                api.sendReq(req);
            }

            // A non-empty loginSourceType closes the login screen right after this click, whether
            // or not a request was sent.
            if (!TextUtils.isEmpty(this.activity.loginSourceType)) {
                this.activity.finish();
            }

        }

    }
}
