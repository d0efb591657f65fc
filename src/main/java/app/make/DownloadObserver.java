/*
 * Receives one downloaded response body, writes it to filePath, then drives MakeFragment's work.
 * For type "fd" it marks the matching content segment as downloaded and counts segments downloaded
 * in list order. It then requests the next missing segment through the fragment's Atts method, or
 * starts synthesis once all are in. Any other type is a finished output: its path goes to
 * outputPath and message 400 is posted. onError posts 500, and onError and onComplete both dismiss
 * the progress dialog.
 */
package app.make;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.wellenex.hotfist.bean.ContentModel;

import java.util.ArrayList;

import app.common.AppUtils;
import app.common.NativeBridge;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public final class DownloadObserver implements Observer {
    public final MakeFragment owner;
    public final String filePath;
    public final String fileType;
    public final String fileName;

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object response) {
        // The body is saved before any bookkeeping, so the segment is on disk before it is marked
        // downloaded or handed on.
        NativeBridge.saveStreamToFile(((ResponseBody) response).byteStream(), this.filePath);

        if ("fd".equals(this.fileType)) {
            // Every segment whose file name matches is marked, so entries sharing a name are all
            // marked by one download.
            for (ContentModel model : (ArrayList<ContentModel>) this.owner.contentModels) {
                if (this.fileName.equals(model.getFileName())) {
                    model.setDownload(true);
                }
            }

            // 统计已下载的片段，遇到第一个未下载的片段时继续请求
            int downloaded = 0;
            for (ContentModel model : (ArrayList<ContentModel>) this.owner.contentModels) {
                String text = model.getFileText().trim();
                Log.d("MakeFragment", "数组内容2：" + text);
                // The name is an MD5 hex of the trimmed text followed by zbid, speed, pitch,
                // emotionDegree and emotionCode, so the same text with other voice settings gets
                // another name. getFileText must not return null, or trim throws.
                String idString = (new AppUtils()).md5Hex(
                        new StringBuilder(text).append(this.owner.zbid).append(this.owner.speed).append(this.owner.pitch)
                                .append(this.owner.emotionDegree).append(this.owner.emotionCode).toString());
                // Only empty names are filled in, so a name set earlier is kept.
                if (TextUtils.isEmpty(model.getFileName())) {
                    model.setFileName(idString);
                }

                // The loop stops at the first missing segment, so segments are requested one at a
                // time and each download's onNext triggers the next. With three segments of which
                // the first two are done, downloaded is 2, the third is requested and synthesis
                // does not start.
                if (!model.isDownload()) {
                    MakeFragment fragment = this.owner;
                    fragment.Atts(fragment.zbid, text, idString);
                    break;
                }
                ++downloaded;
            }
            MakeFragment fragment = this.owner;
            // doneCount becomes the number of leading downloaded segments, replacing whatever
            // CountdownRunnable advanced it to.
            fragment.doneCount = downloaded;
            fragment.handler.sendEmptyMessage(200);
            // This is true only when the loop ran to its end without a break; an empty list also
            // gives 0 == 0 and starts synthesis.
            if (downloaded == this.owner.contentModels.size()) {
                this.owner.startSynthesis();
            }
        } else {
            this.owner.dismissProgress();
            MakeFragment fragment = this.owner;
            // outputPath is set before message 400 is posted, so it already holds this file when
            // the message is handled.
            fragment.outputPath = this.filePath;
            Message message = Message.obtain();
            message.what = 400;
            this.owner.handler.sendMessage(message);
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.owner.dismissProgress();
        this.owner.handler.sendEmptyMessage(500);
    }

    @Override
    public final void onComplete() {
        this.owner.dismissProgress();
    }

    public DownloadObserver(MakeFragment makefragment, String filePath, String fileType, String fileName) {
        this.owner = makefragment;
        this.filePath = filePath;
        this.fileType = fileType;
        this.fileName = fileName;
    }

}
