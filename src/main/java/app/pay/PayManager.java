/*
 * Starts a payment in one of two pay apps for an order the server made. The caller sets activity
 * and onPayFinishListener first, then calls pay with a channel code and the order data. The Alipay
 * path finishes inside this class and calls the listener. The WeChat path parses the parameters
 * into a PayReq, hands it to the WeChat app and returns at once.
 */
package app.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellenex.hotfist.BaseApplication;

import java.util.Map;

import app.common.NativeBridge;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import x0.VipStateListener;

/**
 * Hands an order made by the server to the pay app: channel 0x02 is Alipay (the order string), 0x01 is WeChat Pay
 * (the order's WeChat params as CashOrderResponse2.Orderparams4webchatBean.toString() writes them). Alipay answers
 * here and the result goes to onPayFinishListener; WeChat answers in wxapi.WXPayEntryActivity.
 */
public final class PayManager {
    public static PayManager instance;
    /**
     * Must be set before pay is called, because both the Alipay task and the WeChat API are
     * created from it.
     */
    public static Activity activity;
    /**
     * Used only on the Alipay path, where it receives loadVipPrices or showPayFailed on the main
     * thread.
     */
    public static VipStateListener onPayFinishListener;

    /**
     * A channel other than 0x01 or 0x02 does nothing.
     */
    public static void pay(int channel, String params) {
        if (channel == 0x02) {
            // Both are copied on the calling thread before the task starts, so the result reaches
            // the listener set at call time even if the statics change meanwhile.
            final Activity payActivity = activity;
            final VipStateListener listener = onPayFinishListener;
            // payV2 runs on an io thread, and its result map is delivered on the main thread,
            // where the listener can touch views.
            Observable.fromCallable(() -> new PayTask(payActivity).payV2(params, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Map<String, String>>() {
                        @Override
                        public void accept(Map<String, String> result) {
                            // 9000: paid on Alipay's side; the order is then checked on the server
                            if ("9000".equals(result.get("resultStatus"))) {
                                listener.loadVipPrices();
                            } else {
                                // Any other status, or a result with no resultStatus, comes here,
                                // since equals on null is false.
                                listener.showPayFailed();
                            }
                        }
                    });
        } else if (channel == 0x01) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, BaseApplication.wxAppId);
            // Without the WeChat app no request is sent, and the user only sees a toast saying
            // WeChat is not installed.
            if (!api.isWXAppInstalled()) {
                NativeBridge.showToast("您还没有安装微信");
                return;
            }
            // the params come unquoted ({appid:'..', packagewx:'..'}), which fastjson reads
            JSONObject json = JSON.parseObject(params);
            // A key absent from params leaves its PayReq field null.
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("packagewx");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            api.sendReq(req);
        }
    }
}
