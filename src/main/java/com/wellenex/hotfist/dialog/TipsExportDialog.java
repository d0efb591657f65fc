/*
 * Shows a centered tips dialog with a title, a message, a close icon and a confirm button.
 * onCreate inflates the layout, checks each required view, stores the views in an
 * InputDialogBinding and then calls updateViews. show calls updateViews again, so a title and
 * message assigned after creation still reach the screen. Clicks on the two buttons go to a
 * ButtonClickListener and an ActionClickListener, each built with this dialog.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.InputDialogBinding;
import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class TipsExportDialog extends BaseDialog {
    public InputDialogBinding binding;

    public String title;
    public String message;

    public OnClickBottomListener bottomListener;
    public interface OnClickBottomListener {
    }

    public TipsExportDialog(Context context) {
        super(context);
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    /**
     * Reads binding, so it can only run after onCreate; Dialog.show creates the dialog first,
     * which keeps the call from show valid. The window setup here repeats on every show: centered,
     * 150 px side padding on the decor view, full width.
     */
    public final void updateViews(){
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);  ////设置居中
        dialogWindow.getDecorView().setPadding(150, 0, 150, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //设置宽度为充满父控件
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // margin  是用来设置和上下左右的距离 ，padding是设置内容到上下左右的距离
        dialogWindow.setAttributes(layoutParams);

        // An empty or null title falls back to the default heading, and a null message is shown as
        // blank text so an earlier message does not stay on screen.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) binding.titleView).setText(title);
        }else {
            ((TextView) binding.titleView).setText("提示");
        }
        if (!TextUtils.isEmpty(message)) {
            ((TextView) binding.messageView).setText(message);
        } else {
            ((TextView) binding.messageView).setText("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_tips_export, null, false);
        // 逐个查找必需的控件，缺少时抛出异常
        int missingId = R.id.close_view;
        ImageView closeView = (ImageView) view.findViewById(R.id.close_view);
        if (closeView != null) {
            missingId = R.id.message_view;
            TextView messageView = (TextView) view.findViewById(R.id.message_view);
            if (messageView != null) {
                missingId = R.id.tips_confirm_view;
                TextView confirmView = (TextView) view.findViewById(R.id.tips_confirm_view);
                if (confirmView != null) {
                    missingId = R.id.tv_title;
                    TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                    if (titleView != null) {
                        // The layout's root must be a RelativeLayout or this cast throws.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new InputDialogBinding(root, closeView, messageView, confirmView, titleView, 3);
                        setContentView(root);

                        updateViews();

                        ((ImageView) binding.closeView).setOnClickListener(new ButtonClickListener(this, 15));

                        ((TextView) binding.confirmView).setOnClickListener(new ActionClickListener(this, 12));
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
        super.show();
        updateViews();
    }
}
