/*
 * Headless activity that WeChat opens with a sign-in answer: onCreate, or onNewIntent for a reused
 * instance, hands the intent to the SDK, which reports it to onResp, and the activity then
 * finishes at once. Only a granted answer leads anywhere: the stored bind-or-login mode decides
 * isbind, which is posted with the auth code.
 */
package com.wellenex.hotfist.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.event.WeiXinLoginBean;

import org.greenrobot.eventbus.EventBus;

import app.common.PrefUtils;

/**
 * WeChat returns the sign-in answer here (WeChatLoginClickListener's SendAuth request). A granted sign-in posts its
 * code as a sticky WeiXinLoginBean, which LoginActivity.toLogin sends to the server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BaseApplication.wxAppId);
        // The activity shows nothing, so it finishes right after passing the intent on.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest answer when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth answer is acted on; a cancel, denial or other response type
        // posts nothing, so the waiting screen gets no event.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // WeChatLoginClickListener stores "login"; any other mode binds WeChat to the signed-in user
            String isbind = "login".equals(PrefUtils.getString2(BaseApplication.appContext, "wxBindOrLogin", "login")) ? "0" : "1";
            // The event is sticky, so LoginActivity still receives the code if it subscribes after
            // this post. Example: a stored mode of "login", or no stored mode, gives isbind "0";
            // any other value gives "1".
            EventBus.getDefault().postSticky(new WeiXinLoginBean(isbind, ((SendAuth.Resp) baseResp).code));
        }
    }
}
