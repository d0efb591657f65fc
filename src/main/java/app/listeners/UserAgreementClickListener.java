/*
 * Opens the user agreement page in the app's web view screen, started from the VIP screen, when
 * its link span is clicked; the page address and title are fixed strings.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.WebViewActivity;

import app.common.LinkSpan;

public final class UserAgreementClickListener extends LinkSpan {

    public final MyVipActivity activity;

    public UserAgreementClickListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        String url = "http://agreements.example/yhxy_hotfist.html";
        WebViewActivity.start(activity, url, "用户协议");
    }
}
