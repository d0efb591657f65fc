/*
 * Shows an update prompt with a title, a message, a cancel button and a confirm button, filling
 * each from the public fields or from defaults. onCreate inflates the layout, checks each required
 * view, builds a RemindDialogBinding, fills the texts and attaches the click listeners. show fills
 * the texts again, so fields changed between shows take effect. Unlike TipsExportDialog, this
 * class changes no window attributes itself.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.RemindDialogBinding;
import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class UpdateDialog extends BaseDialog {
    public RemindDialogBinding binding;

    public String title;
    public String message;
    public String confirmText;

    public interface OnClickBottomListener {
    }

    public OnClickBottomListener bottomListener;

    public UpdateDialog(Context context) {
        super(context);
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    /**
     * Reads binding, so it must not run before onCreate. Each text falls back when its field is
     * null or empty: the message to the new-version notice and the confirm button to the
     * update_confirm string.
     */
    public final void updateViews(){
        if (!TextUtils.isEmpty(title)) {
            binding.titleView.setText(title);
        }else {
            binding.titleView.setText("提示");
        }
        if (!TextUtils.isEmpty(message)) {
            binding.messageView.setText(message);
        } else {
            binding.messageView.setText("检测到新版本可更新");
        }
        // 取消按钮没有自定义文字，始终使用默认文字
        if (!TextUtils.isEmpty(null)) {
            binding.cancelView.setText(null);
        }else {
            binding.cancelView.setText(R.string.cancel);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.confirmView.setText(confirmText);
        } else {
            binding.confirmView.setText(R.string.update_confirm);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null, false);
        // 逐个查找必需的控件，缺少时抛出异常
        int missingId = R.id.cancel_view;
        TextView cancelView = (TextView) view.findViewById(R.id.cancel_view);
        if (cancelView != null) {
            missingId = R.id.message_view;
            TextView messageView = (TextView) view.findViewById(R.id.message_view);
            if (messageView != null) {
                missingId = R.id.confirm_view;
                TextView confirmView = (TextView) view.findViewById(R.id.confirm_view);
                if (confirmView != null) {
                    missingId = R.id.tv_title;
                    TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                    if (titleView != null) {
                        // The inflated root must be a LinearLayout, otherwise this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        binding = new RemindDialogBinding(root, cancelView, messageView, confirmView, titleView, 1);
                        setContentView(root);

                        updateViews();

                        binding.cancelView.setOnClickListener(new ButtonClickListener(this, 16));

                        binding.confirmView.setOnClickListener(new ActionClickListener(this, 13));
                        return;
                    }
                }
            }
        }
        String text = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(text);
    }

    @Override
    public final void show() {
        // Dialog.show runs onCreate on first display, so binding is set before updateViews reads
        // it.
        super.show();
        updateViews();
    }
}
