/*
 * Adapts an OkHttp Callback to HttpClientHolder.HttpCallback and dismisses a progress dialog once
 * the call finishes, whether it fails or succeeds.
 */
package network;

import com.wellenex.hotfist.dialog.CustomProgressDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProgressDialogCallback implements Callback {
    public final HttpClientHolder.HttpCallback callback;
    public final CustomProgressDialog dialog;

    public ProgressDialogCallback(HttpClientHolder.HttpCallback callback, CustomProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call call, IOException ioException) {
        // Both methods run on OkHttp's dispatcher thread, not the UI thread.
        this.callback.onError(ioException);
        this.dialog.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // onSuccess may throw IOException, in which case dismiss is not reached and the dialog
        // stays shown.
        this.callback.onSuccess(response);
        this.dialog.dismiss();
    }
}
