/*
 * Handles the pay button of the VIP screen. With no user id, it sends the user to login and closes
 * the screen. Otherwise, unless the current VIP type is "4", it shows a progress dialog and posts
 * an order request built from the selected VIP type and pay type. PayOrderCallback receives the
 * reply and continues the payment.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.common.PrefUtils;
import network.ApiClient;

public final class PayClickListener implements View.OnClickListener {

    public final MyVipActivity activity;

    public PayClickListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An empty or null user id counts as logged out; the source "1" is stored in prefs under
        // loginSourceType and also passed to the login screen.
        if (TextUtils.isEmpty(activity.userId)) {
            PrefUtils.putString2(BaseApplication.appContext, "loginSourceType", "1");
            LoginActivity.start(activity, "1");
            activity.finish();
        } else {
            // When vipType is "4", the click has no effect.
            if (!activity.vipType.equals("4")) {
                final String viptype = activity.selectedVipType;
                final String paytype = activity.defaultPageType;
                activity.showProgressDialog("正在处理");

                // extdata and sviptype are always sent as empty strings.
                final HashMap<String, Object> para = new HashMap<>();
                para.put("viptype", viptype);
                para.put("paytype", paytype);
                para.put("extdata", "");
                para.put("sviptype", "");

                /*
                 * 生成订单参数
                 */
                ApiClient.getInstance().apiService.orderVip1(para)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PayOrderCallback(activity, activity, paytype));
            }
        }
    }
}
