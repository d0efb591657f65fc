/*
 * Adapts RxJava's Observer to three callbacks: each item is cast to BaseResponse and sent to
 * onSuccess or onBusinessError by isSuccess, and each error goes to onNetworkError. onComplete,
 * onError and onNext are final, so subclasses supply only those callbacks.
 */
package network;

import android.accounts.NetworkErrorException;

import com.wellenex.hotfist.bean.BaseResponse;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 拦截异常结果回调
 */
public abstract class ResponseObserver<T> implements Observer {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable throwable) {
        // Connection, timeout and host errors take the same onNetworkError path as any other
        // throwable; both branches print and swallow its exceptions.
        if (throwable instanceof ConnectException
                || throwable instanceof TimeoutException
                || throwable instanceof NetworkErrorException
                || throwable instanceof UnknownHostException) {
            try {
                if (throwable.toString().contains("No address associated with hostname")) {
                    onNetworkError(throwable);
                } else {
                    onNetworkError(throwable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onNetworkError(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onNext(Object t) {
        // Unchecked cast: a stream emitting anything but BaseResponse, such as a raw ResponseBody,
        // throws ClassCastException here.
        BaseResponse<T> response = (BaseResponse<T>) t;
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onBusinessError(response);
        }
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onBusinessError(BaseResponse response);

    /**
     * 请求出错时回调
     */
    public abstract void onNetworkError(Throwable throwable) throws Exception;
}
