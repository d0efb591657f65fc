/*
 * Headless activity for the pay result: it passes the intent to the WeChat SDK, closes itself at
 * once, and reports only pay-type answers to VipStateManager as success or not.
 */
package com.wellenex.hotfist.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellenex.hotfist.BaseApplication;

import x0.VipStateManager;

/**
 * WeChat Pay returns the result of PayManager's PayReq here; it goes to the screens waiting in VipStateManager.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BaseApplication.wxAppId);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance receives a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Response types other than a WeChat payment are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The result is reduced to a boolean: ERR_OK gives true, while a cancel and a failure
            // both give false, so the waiting screens cannot tell those two apart.
            VipStateManager.getInstance(this).onPayResult(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    }
}
