/*
 * Shows a confirmation dialog with a title, a message and cancel/confirm buttons. Title and
 * message come from public fields, with fixed fallback texts when empty, and are reapplied on
 * every show, so edits show up at the next show() call. Each button first calls the matching
 * method of the optional listener and then dismisses, so the callback runs while the dialog is
 * still showing. The window is centred and full width with 150-pixel side padding.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;

import binding.RemindDialogBinding;

public class RemindDialog extends BaseDialog {
    /**
     * A null or empty value shows a fixed default title instead.
     */
    public String title;
    /**
     * A null or empty value shows a fixed default message instead.
     */
    public String message;
    public RemindDialogBinding binding;
    /**
     * When null, both buttons simply dismiss the dialog.
     */
    public OnClickBottomListener clickBottomListener;

    public RemindDialog(Context context) {
        super(context);
    }

    /**
     * Reads binding, so it must run after onCreate; calling it again overwrites any text set
     * directly on the views.
     */
    public final void setupViews(){
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(150, 0, 150, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        if(!TextUtils.isEmpty(title)){
            binding.titleView.setText(title);
        }else{
            binding.titleView.setText("提示");
        }
        if(!TextUtils.isEmpty(message)){
            binding.messageView.setText(message);
        }else{
            binding.messageView.setText("确定删除所选作品？");
        }
        if(!TextUtils.isEmpty(null)){
            binding.cancelView.setText(null);
        }else{
            binding.cancelView.setText(R.string.cancel);
        }
        if(!TextUtils.isEmpty(null)){
            binding.confirmView.setText(null);
        }else{
            binding.confirmView.setText(R.string.confirm);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null, false);
        // id of the first required child view that is missing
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
                        LinearLayout root = (LinearLayout) view;
                        // The root is cast to LinearLayout, so the layout's root must be one.
                        binding = new RemindDialogBinding(root, cancelView, messageView, confirmView, titleView, 0);
                        setContentView(root);
                        setCanceledOnTouchOutside(true);
                        setupViews();
                        // The listener runs before dismiss; if onCancel throws, the dismiss call
                        // is never reached.
                        binding.cancelView.setOnClickListener(v->{
                            if(clickBottomListener != null){
                                clickBottomListener.onCancel();
                            }
                            this.dismiss();
                        });
                        // Same order as cancel: onConfirm runs first, then the dialog closes.
                        binding.confirmView.setOnClickListener(v->{
                            if(clickBottomListener != null){
                                clickBottomListener.onConfirm();
                            }
                            this.dismiss();
                        });
                        return;
                    }
                }
            }
        }
        // Lookups go cancel_view, message_view, confirm_view, tv_title; if the first two exist but
        // confirm_view does not, the message names confirm_view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        // On the first call super.show() runs onCreate, so binding is ready for setupViews.
        super.show();
        setupViews();
    }

    /**
     * Read at click time, so it may be set or replaced at any point before a button is pressed.
     */
    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener){
        this.clickBottomListener = onClickBottomListener;
    }
    public interface OnClickBottomListener{
        void onConfirm();
        void onCancel();
    }
}
