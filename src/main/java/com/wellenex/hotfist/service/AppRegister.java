/*
 * A broadcast receiver that, on any broadcast and without reading the intent, creates an IWXAPI
 * for BaseApplication.wxAppId and registers the app under that same ID.
 */
package com.wellenex.hotfist.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellenex.hotfist.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 注册到微信
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, BaseApplication.wxAppId, true);
        iwxapi.registerApp(BaseApplication.wxAppId);
    }
}
