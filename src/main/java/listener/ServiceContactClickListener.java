/*
 * Handles a tap on a customer-service contact card. When WeChat is installed it opens a WeChat
 * customer-service chat through the WeChat Open SDK; otherwise it opens kfurl in WebViewActivity.
 * qyid and kfurl are fixed when the listener is built.
 */
package listener;

import android.content.Context;
import android.view.View;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.WebViewActivity;
import com.wellenex.hotfist.adapter.ServiceMessageAdapter;

/**
 * Opens the human customer service of a contact card: the WeChat customer-service chat of the
 * enterprise qyid at kfurl, or the kfurl page in the app when WeChat is not installed.
 */
public final class ServiceContactClickListener implements View.OnClickListener {
    public final ServiceMessageAdapter adapter;
    public final String qyid;
    public final String kfurl;

    public ServiceContactClickListener(ServiceMessageAdapter adapter, String qyid, String kfurl) {
        this.adapter = adapter;
        this.qyid = qyid;
        this.kfurl = kfurl;
    }

    @Override
    public final void onClick(View view) {
        // The adapter supplies the context at click time, used both to create the WeChat API with
        // the app's WeChat id and to start the web page.
        Context context = adapter.getContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApplication.wxAppId);
        // Only an installed WeChat can take the request; otherwise the same kfurl is opened inside
        // the app under the service title string.
        if (api.isWXAppInstalled()) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            // corpId takes qyid and url takes kfurl, and sendReq hands both to WeChat.
            req.corpId = qyid;
            req.url = kfurl;
            api.sendReq(req);
        } else {
            WebViewActivity.start(context, kfurl, context.getString(R.string.service_web_title));
        }
    }
}
