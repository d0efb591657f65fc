/*
 * Cancels an OkHttp request when its progress dialog is cancelled, by searching the shared
 * client's queued and running calls for that request, then dismisses the dialog.
 */
package network;

import android.content.DialogInterface;

import com.wellenex.hotfist.dialog.CustomProgressDialog;

import okhttp3.Call;
import okhttp3.Request;

public final class CancelRequestListener implements DialogInterface.OnCancelListener {
    public final HttpClientHolder client;
    public final Request request;
    public final CustomProgressDialog dialog;

    public CancelRequestListener(
        HttpClientHolder client, 
        Request request, 
        CustomProgressDialog dialog
    ) {
        this.client = client;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The request's own call is the one to cancel, queued or already running.
        for (Call call : this.client.client.dispatcher().queuedCalls()) {
            // Matching is by object identity, so the listener must hold the exact Request instance
            // given to newCall; an equal but separate Request matches nothing and no call is
            // cancelled.
            if (call.request() == this.request) call.cancel();
        }
        for (Call call : this.client.client.dispatcher().runningCalls()) {
            if (call.request() == this.request) call.cancel();
        }
        this.dialog.dismiss();
    }
}
