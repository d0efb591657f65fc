/*
 * Handles a LoginWechatResponse for MineFragment by storing the user's fields in preferences.
 * onSubscribe saves the Disposable on the fragment. onSuccess writes uid, did, phone and the JSON
 * of userinfo and userrich under "userId", "did", "userPhone", "userinfo" and "userrich", then
 * calls updateUserInfo so the fragment shows the new values. Business errors show the response
 * code; network errors are ignored.
 */
package app.make;

import android.content.Context;
import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.google.gson.Gson;

import app.common.NativeBridge;
import app.common.PrefUtils;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class LoginCallback extends ResponseObserver<LoginWechatResponse> {
    public final MineFragment fragment;

    @Override
    public final void onNetworkError(Throwable th) throws Exception {
    }

    @Override
    public final void onSuccess(BaseResponse<LoginWechatResponse> baseResponse) {
        // The chained calls need both the model and its userinfo to be non-null.
        String uid = baseResponse.getModel().getUserinfo().getUid();
        String did = baseResponse.getModel().getUserinfo().getDid();
        String phone = baseResponse.getModel().getUserinfo().getPhone();
        // Gson writes a null object as the text "null", so these two strings are never empty and
        // the checks below always store them.
        String json = new Gson().toJson(baseResponse.getModel().getUserinfo());
        String json2 = new Gson().toJson(baseResponse.getModel().getUserrich());
        // An empty value is skipped, which leaves any value stored earlier under that key in
        // place.
        if (!TextUtils.isEmpty(uid)) {
            PrefUtils.putString2(BaseApplication.appContext, "userId", uid);
        }
        if (!TextUtils.isEmpty(did)) {
            PrefUtils.putString2(BaseApplication.appContext, "did", did);
        }
        if (!TextUtils.isEmpty(phone)) {
            PrefUtils.putString2(BaseApplication.appContext, "userPhone", phone);
        }
        if (!TextUtils.isEmpty(json)) {
            PrefUtils.putString2(BaseApplication.appContext, "userinfo", json);
        }
        if (!TextUtils.isEmpty(json2)) {
            PrefUtils.putString2(BaseApplication.appContext, "userrich", json2);
        }
        // Called only after every preference has been written, so the fragment reads the new
        // values.
        this.fragment.updateUserInfo();
    }

    @Override
    public final void onBusinessError(BaseResponse baseResponse) {
        this.fragment.getContext();
        NativeBridge.showResultCode(baseResponse.getRc());
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.fragment.disposable = disposable;
    }

    public LoginCallback(MineFragment mineFragment, Context context) {
        this.fragment = mineFragment;
    }
}
