/*
 * Handles the two buttons of the account-cancellation reminder dialog on the security screen. Both
 * buttons dismiss the dialog first; confirm then checks the stored user id and sends the logout
 * request only when one exists.
 */
package app.listeners;

import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.SecurityActivity;
import com.wellenex.hotfist.dialog.RemindDialog;

import app.common.NativeBridge;
import app.common.PrefUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;

public final class AccountLogoutListener implements RemindDialog.OnClickBottomListener {

    public final SecurityActivity activity;

    public AccountLogoutListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.remindDialog.dismiss();
        SecurityActivity securityActivity = activity;
        // An empty or missing userId preference means nobody is logged in, so only a toast is
        // shown and no request is made.
        if (TextUtils.isEmpty(PrefUtils.getString2(BaseApplication.appContext, "userId", ""))) {
            NativeBridge.showToast("未登录，不需要注销账号哦~");
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            // The request is sent with an empty parameter map, runs on the IO scheduler and
            // delivers its result on the main thread to a LogoutObserver, which can therefore
            // touch the activity's views.
            ApiClient.getInstance().apiService.logout(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogoutObserver(securityActivity, securityActivity));
        }
    }

    @Override
    public final void onCancel() {
        activity.remindDialog.dismiss();
    }
}
