package network;

import android.content.DialogInterface;

import com.wellenex.hotfist.dialog.CustomProgressDialog;

import okhttp3.Request;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final HttpClientHolder client;
    public final Request request;
    public final CustomProgressDialog dialog;

    public ProgressCancelListener(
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
        if(!this.client.client.newCall(this.request).isCanceled()) {
            this.client.client.newCall(this.request).cancel();
            this.dialog.dismiss();
        }
    }
}
