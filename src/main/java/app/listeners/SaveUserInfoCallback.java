/*
 * Handles the reply to saving the user's profile from the user info screen. On success, if a user
 * id is stored in prefs, it re-queries the user info with the stored appActive flag and hands the
 * reply to UserInfoRefreshCallback. Either way it shows a saved toast and closes the progress
 * dialog. Business and network errors show the same failure toast and close the dialog.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.UserInfoActivity;
import com.wellenex.hotfist.bean.BaseResponse;

import java.util.HashMap;

import app.common.NativeBridge;
import app.common.PrefUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.ResponseObserver;

public final class SaveUserInfoCallback extends ResponseObserver<Object> {

    public final UserInfoActivity activity;

    public SaveUserInfoCallback(UserInfoActivity userInfoActivity, Context context) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onSuccess(BaseResponse<Object> response) {
        // reload the user info when a user is logged in
        if (!TextUtils.isEmpty(PrefUtils.getString2(BaseApplication.appContext, "userId", ""))) {
            // appActive falls back to "1" when it was never stored.
            String appActive = PrefUtils.getString2(BaseApplication.appContext, "appActive", "1");
            HashMap<String, Object> map = new HashMap<>();
            map.put("active", appActive);
            // UserInfoRefreshCallback stores the returned profile in prefs and calls refreshUserInfo.
            ApiClient.getInstance().apiService.queryUserInfo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoRefreshCallback(activity, activity));
        }
        // The toast and dialog dismissal run at once, without waiting for the refresh request,
        // which runs on the io scheduler.
        NativeBridge.showToast("保存成功");
        activity.dismissProgressDialog();
    }

    @Override
    public final void onBusinessError(BaseResponse errorResponse) {
        NativeBridge.showToast("修改失败，请稍后再试");
        activity.dismissProgressDialog();
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        NativeBridge.showToast("修改失败，请稍后再试");
        activity.dismissProgressDialog();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        activity.loadDisposable = d;
    }
}
