/*
 * Handles the MP3 upload reply as plain JSON. It sends 800 to the fragment's handler on a
 * transport error, when the body lacks "mp3url", or when the parsed rc is not "0" or the url is
 * empty. Otherwise it sends 1000 with the parsed UploadMp3Response as the message object.
 */
package app.make;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.wellenex.hotfist.bean.UploadMp3Response;
import com.google.gson.Gson;

import java.io.IOException;

import network.HttpClientHolder;
import okhttp3.Response;

/**
 * Mp3 上传回调
 */
public final class Mp3UploadCallback implements HttpClientHolder.HttpCallback {
    public final MakeFragment host;

    public Mp3UploadCallback(MakeFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        String resultString = response.body().string();
        Log.d("MakeFragment", "成功  接口返回:" + resultString);
        // A substring test runs before Gson parsing, so a reply without "mp3url" anywhere fails
        // fast with 800.
        if (!resultString.contains("mp3url")) {
            host.handler.sendEmptyMessage(800);
        } else {
            UploadMp3Response backResponse = new Gson().fromJson(resultString, UploadMp3Response.class);
            String mp3url = backResponse.getModel().getMp3url();
            String rc = backResponse.getRc();
            if (TextUtils.isEmpty(mp3url) || !"0".equals(rc)) {
                host.handler.sendEmptyMessage(800);
            } else {
                // Message.obtain takes a message from Android's pool. The full response travels in
                // obj, and the 800 cases carry nothing.
                Message message = Message.obtain();
                message.what = 1000;
                message.obj = backResponse;
                host.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onError(IOException e) {
        host.handler.sendEmptyMessage(800);
    }
}
