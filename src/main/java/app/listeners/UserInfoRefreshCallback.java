/*
 * Handles the result of a user info request for UserInfoActivity as an RxJava observer. On
 * subscribe it hands the Disposable to the activity. On success it stores the user id, did and
 * phone, plus the userinfo and userrich objects as JSON, in app-wide prefs and then asks the
 * activity to redraw. Business errors show the server's result code.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.UserInfoActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.google.gson.Gson;

import app.common.NativeBridge;
import app.common.PrefUtils;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

/**
 * Writes the returned user profile into prefs, then refreshes the user info screen.
 */
public final class UserInfoRefreshCallback extends ResponseObserver<LoginWechatResponse> {

    /**
     * The screen that receives the subscription and is refreshed after the writes.
     */
    public final UserInfoActivity activity;

    public UserInfoRefreshCallback(UserInfoActivity userInfoActivity, Context context) {
        this.activity = userInfoActivity;

    }

    @Override
    public final void onSuccess(BaseResponse<LoginWechatResponse> response) {
        // Requires the model and its userinfo to be non-null.
        final String userId = response.getModel().getUserinfo().getUid();
        // All three values come from the same userinfo object, which is read again for each one.
        final String did = response.getModel().getUserinfo().getDid();
        final String userPhone = response.getModel().getUserinfo().getPhone();
        // Gson turns a null object into "null". That text is non-empty, so it still gets stored.
        final String userInfo = new Gson().toJson(response.getModel().getUserinfo());
        final String userRich = new Gson().toJson(response.getModel().getUserrich());
        // Each key is written only when non-empty, so blank fields never overwrite saved values.
        if (!TextUtils.isEmpty(userId)) {
            // Writes go through BaseApplication.appContext, so they do not depend on the activity
            // still being alive; MakeFragment later reads userId and did from these keys for its
            // work request.
            PrefUtils.putString2(BaseApplication.appContext, "userId", userId);
        }
        if (!TextUtils.isEmpty(did)) {
            PrefUtils.putString2(BaseApplication.appContext, "did", did);
        }
        if (!TextUtils.isEmpty(userPhone)){
            PrefUtils.putString2(BaseApplication.appContext,"userPhone",userPhone);
        }
        if (!TextUtils.isEmpty(userInfo)){
            PrefUtils.putString2(BaseApplication.appContext, "userinfo", userInfo);
        }
        if (!TextUtils.isEmpty(userRich)){
            PrefUtils.putString2(BaseApplication.appContext, "userrich", userRich);
        }
        // Runs after every pref write has finished.
        activity.refreshUserInfo();
    }

    @Override
    public final void onBusinessError(BaseResponse errorResponse) {
        // Passes only the response's result code to NativeBridge.showResultCode; prefs and the
        // screen stay as they were.
        NativeBridge.showResultCode(errorResponse.getRc());
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {

    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The activity keeps this subscription as saveDisposable.
        activity.saveDisposable = d;
    }
}
