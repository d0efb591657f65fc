/*
 * Finishes a login after the server answers: it counts the login in preferences, saves the user
 * id, did, phone and the JSON of userinfo and userrich, then picks the next screen. Business
 * errors show the server's rd message; both error paths dismiss the progress dialog and leave the
 * login screen open.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.google.gson.Gson;

import app.common.NativeBridge;
import app.common.PrefUtils;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class ThirdLoginCallback extends ResponseObserver<LoginWechatResponse> {
    public final LoginActivity activity;

    public ThirdLoginCallback(LoginActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Kept as requestDisposable on LoginActivity, separate from the handles the SMS and phone
        // login callbacks store.
        this.activity.requestDisposable = d;
    }

    @Override
    public final void onSuccess(BaseResponse<LoginWechatResponse> response) {
        this.activity.dismissProgressDialog();
        // The stored count is read, raised by one and written back: a stored 4 becomes 5.
        int loginCount = PrefUtils.getInt2(BaseApplication.appContext, "collection_third_num") + 1;
        PrefUtils.putInt2(BaseApplication.appContext, "collection_third_num", loginCount);
        // getModel and getUserinfo are dereferenced without checks, so a success response must
        // carry both.
        String userId = response.getModel().getUserinfo().getUid();
        String did = response.getModel().getUserinfo().getDid();
        String phone = response.getModel().getUserinfo().getPhone();
        // Gson writes a null object as the string "null", which is not empty, so it passes the
        // checks below and is stored.
        String info = new Gson().toJson(response.getModel().getUserinfo());
        String rich = new Gson().toJson(response.getModel().getUserrich());

        // Each field is written only when non-empty, so an empty value leaves any earlier stored
        // value under that key in place.
        if (!TextUtils.isEmpty(userId)) {
            PrefUtils.putString2(BaseApplication.appContext, "userId", userId);
        }

        if (!TextUtils.isEmpty(did)) {
            PrefUtils.putString2(BaseApplication.appContext, "did", did);
        }

        if (!TextUtils.isEmpty(phone)) {
            PrefUtils.putString2(BaseApplication.appContext, "userPhone", phone);
        }

        if (!TextUtils.isEmpty(info)) {
            PrefUtils.putString2(BaseApplication.appContext, "userinfo", info);
        }

        if (!TextUtils.isEmpty(rich)) {
            PrefUtils.putString2(BaseApplication.appContext, "userrich", rich);
        }

        // loginSourceType "1" sends users who are neither VIP nor on a trial to MyVipActivity; any
        // other value, including null, goes straight to MainActivity.
        if ("1".equals(this.activity.loginSourceType)) {
            if (NativeBridge.isVip() || NativeBridge.hasTrial()) {
                MainActivity.start(this.activity);
                this.activity.finish();
            } else {
                MyVipActivity.start(this.activity, "登陆界面");
                this.activity.finish();
            }
        } else {
            MainActivity.start(this.activity);
            this.activity.finish();
        }

    }

    @Override
    public final void onBusinessError(BaseResponse response) {
        NativeBridge.showToast(response.getRd());
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        this.activity.dismissProgressDialog();
    }
}
