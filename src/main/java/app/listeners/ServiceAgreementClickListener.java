/*
 * Opens the privilege service agreement page in the app's web view screen, started from the VIP
 * screen, when its link span is clicked; the page address and title are fixed strings.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.WebViewActivity;

import app.common.LinkSpan;

public final class ServiceAgreementClickListener extends LinkSpan {

    public final MyVipActivity activity;

    public ServiceAgreementClickListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        final String url = "http://agreements.example/tqfwxy_hotfist.html";
        WebViewActivity.start(activity, url, "特权服务协议");
    }
}
