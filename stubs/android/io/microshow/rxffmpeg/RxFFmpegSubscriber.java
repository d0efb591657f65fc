// Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served): the subscriber the app extends; progress, finish and error of RxFFmpegInvoke's run arrive here.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Integer> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(Integer progress) {
        // progressTime is always 0 here, whereas RxFFmpeg passes the elapsed processing time.
        onProgress(progress, 0L);
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
