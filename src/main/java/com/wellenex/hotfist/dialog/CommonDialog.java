/*
 * Shows a centred, full-width alert dialog whose message and button labels come from public fields
 * that must be set before the dialog is first shown, because onCreate reads them only once. Both
 * buttons dismiss the dialog. When a bottom listener is attached, confirm first copies a string
 * resource to the clipboard through NativeBridge and then opens a URL resource in a view intent
 * started from the listener's activity. The listener interface declares no methods, so it serves
 * only to carry that activity.
 */
package com.wellenex.hotfist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellenex.hotfist.R;

import app.listeners.AboutDialogListener;
import app.common.NativeBridge;

/**
 * 通用提示对话框
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Shown in the message view only when non-empty; null or empty leaves the layout's own text in
     * place.
     */
    public String message;
    public String cancelText;
    public String confirmText;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * When null, confirm skips the copy-and-open step and only dismisses.
     */
    public OnClickBottomListener clickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        confirmButton = (TextView) findViewById(R.id.confirm);
        cancelButton = (TextView) findViewById(R.id.cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if(!TextUtils.isEmpty(null)){
            titleView.setText(null);
        }
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        if(!TextUtils.isEmpty(confirmText)){
            confirmButton.setText(confirmText);
        }
        if(!TextUtils.isEmpty(cancelText)){
            cancelButton.setText(cancelText);
        }
        // Centres the window and stretches it to the full screen width, overriding the width the
        // dialog style would otherwise give.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:{
                if(clickBottomListener != null){
                    // When a listener is set, it is cast to AboutDialogListener. Its activity
                    // supplies the resources and starts the activity.
                    AboutDialogListener listener = (AboutDialogListener) clickBottomListener;
                    String text = listener.activity.getResources().getString(R.string.beian_copy_text);
                    // An empty copy string skips both the clipboard copy and the URL launch, but
                    // the dialog still closes below.
                    if(!TextUtils.isEmpty(text)){
                        NativeBridge.copyText(listener.activity, text);
                        Uri uri = Uri.parse(listener.activity.getResources().getString(R.string.beian_query_url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets startActivity succeed even if the context it runs on is
                        // not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        listener.activity.startActivity(intent);
                    }
                }
                // Runs on every confirm click, whether or not a listener was set or the text was
                // empty.
                this.dismiss();
                break;
            }
            case R.id.cancel:{
                this.dismiss();
                break;
            }
        }
    }

    /**
     * Takes effect on the next confirm click, so it may be set before or after the dialog is
     * shown.
     */
    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener){
        this.clickBottomListener = onClickBottomListener;
    }
    public interface OnClickBottomListener{
    }
}
