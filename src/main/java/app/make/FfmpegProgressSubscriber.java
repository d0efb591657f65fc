/*
 * Passes the outcome of an RxFFmpeg run to MakeFragment. Success dismisses the progress dialog and
 * posts message 400, the same message DownloadObserver posts for a finished non-segment file.
 * Cancel and error dismiss it with a toast, and progress ticks are ignored.
 */
package app.make;

import android.os.Message;
import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import app.common.NativeBridge;

public final class FfmpegProgressSubscriber extends RxFFmpegSubscriber {
    public final MakeFragment player;


    @Override
    public final void onFinish() {
        this.player.dismissProgress();
        // Message.obtain reuses a pooled message rather than allocating a new one.
        Message message = Message.obtain();
        message.what = 400;
        this.player.handler.sendMessage(message);
    }

    @Override
    public final void onProgress(int progress, long progressTime) {
    }

    @Override
    public final void onCancel() {
        NativeBridge.showToast("已取消");
        this.player.dismissProgress();
    }

    @Override
    public final void onError(String message) {
        this.player.dismissProgress();
        Log.d("MakeFragment", "音频制作出错了 onError：" + message);
        NativeBridge.showToast("音频制作出错了！");
    }

    public FfmpegProgressSubscriber(MakeFragment makefragment) {
        super();
        this.player = makefragment;
    }
}
