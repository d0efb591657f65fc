/*
 * Reports whether WeChat is installed by creating a WeChat API object for BaseApplication.wxAppId
 * and asking it; nothing is registered or kept.
 */
package app.common;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellenex.hotfist.BaseApplication;

public final class WeChatUtils {
    /**
     * The same check the WeChat login makes before sending its request.
     */
    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, BaseApplication.wxAppId).isWXAppInstalled();
    }
}
