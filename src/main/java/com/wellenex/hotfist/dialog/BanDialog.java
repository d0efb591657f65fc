/*
 * Shows a centered, full-width confirmation dialog built directly on Dialog, so it skips the
 * activity-state checks that BaseDialog adds to show and dismiss. onCreate sets the layout, finds
 * the title, message and confirm views, and registers the dialog itself as the confirm click
 * handler. A confirm tap notifies the registered OnBanConfirmListener, if there is one, and then
 * dismisses.
 */
package com.wellenex.hotfist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellenex.hotfist.R;

public class BanDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public OnBanConfirmListener listener;


    public BanDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ban_dialog);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        confirmView = findViewById(R.id.confirm);
        // If the layout lacks the confirm id, confirmView is null and this call throws
        // NullPointerException.
        confirmView.setOnClickListener(this);
        if (!TextUtils.isEmpty(null)) {
            titleView.setText((CharSequence) null);
        }
        if (!TextUtils.isEmpty(null)) {
            messageView.setText((CharSequence) null);
        }
        if (!TextUtils.isEmpty(null)) {
            confirmView.setText((CharSequence) null);
        }
        WindowManager.LayoutParams param = getWindow().getAttributes();
        //初始化时通过WindowManager.LayoutParams设置
        param.gravity = Gravity.CENTER;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);
    }

    @Override
    public final void onClick(View v) {
        // The listener runs before dismiss, while the dialog is still showing; with no listener
        // set, a tap only dismisses.
        if (v.getId() == R.id.confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    public void setOnClickBottomListener(OnBanConfirmListener onClickBottomListener) {
        this.listener = onClickBottomListener;
    }


    public interface OnBanConfirmListener {
        void onConfirm();
    }
}
