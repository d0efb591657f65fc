/*
 * Receives the create-order reply for a VIP purchase and starts the matching payment through
 * PayManager. On success it stores the order id on the activity. For pay type "1" it passes the
 * Alipay order string, and for "2" the string form of the WeChat parameter object; any other type
 * or a null model only closes the progress dialog. Errors close the dialog and show a failure
 * toast. The subscription handle is kept on the activity as vipDisposable.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.CashOrderResponse2;

import app.common.NativeBridge;
import app.pay.PayManager;
import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class PayOrderCallback extends ResponseObserver<CashOrderResponse2> {

    public final MyVipActivity activity;
    public final String payType;

    public PayOrderCallback(MyVipActivity activity, Context context, String paytype) {
        this.activity = activity;
        this.payType = paytype;
    }

    @Override
    public final void onSuccess(BaseResponse<CashOrderResponse2> response) {
        // The dialog shown by PayClickListener is closed first, whatever the reply holds.
        activity.dismissProgressDialog();
        final CashOrderResponse2 model = response.getModel();
        if (model != null) {
            String aliPayParams = "";
            // crgId is kept on the activity; the log line below labels it as the parameter needed
            // for a later order query.
            activity.crgId = model.getCrgid();
            Log.e("ssssssssss", (activity.crgId));
            if ("1".equals(payType)) {//支付宝
                aliPayParams = model.getOrderstr4alipay();
                Log.d("MyVipActivity", "订单查询所需参数：" + activity.crgId + "支付宝支付的入参:" + aliPayParams);
                // PayManager is created lazily, and its static activity and finish listener are
                // pointed at this activity before each pay call.
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.activity = activity;
                PayManager.onPayFinishListener = activity;
                PayManager.pay(0x02, aliPayParams);
            } else if ("2".equals(payType)) {//微信
                final CashOrderResponse2.Orderparams4webchatBean wechatPayParam = model.getOrderparams4webchat();
                Log.d("MyVipActivity", "订单查询所需参数：" + activity.crgId + "微信支付的入参:" + wechatPayParam.toString());
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
                PayManager.activity = activity;
                PayManager.onPayFinishListener = activity;
                PayManager.pay(0x01, wechatPayParam.toString());
            }
        }
    }

    @Override
    public final void onBusinessError(BaseResponse errorResponse) {
        activity.dismissProgressDialog();
        NativeBridge.showToast("支付失败，请稍后再试");
        // The result code from the error reply is shown after the generic failure toast.
        NativeBridge.showResultCode(errorResponse.getRc());
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        activity.dismissProgressDialog();
        NativeBridge.showToast("支付失败，请稍后再试");
    }

    @Override
    public final void onSubscribe(Disposable d) {
        activity.vipDisposable = d;
    }
}
