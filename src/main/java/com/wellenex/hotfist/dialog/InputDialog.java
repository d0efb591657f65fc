/*
 * Shows a centred text-input dialog whose title, hint and initial text come from public fields.
 * setupViews applies those fields both at creation and on every show, so a change to a field takes
 * effect at the next show() call. Cancel and confirm clicks go to listener objects built from this
 * dialog and a numeric code. OnClickBottomListener declares onConfirm and onCancel for callers to
 * implement.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;

import binding.InputDialogBinding;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

/**
 * 通用输入对话框
 */
public class InputDialog extends BaseDialog {
    public String title;
    public String hint;
    /**
     * setupViews strips every '.' and '/' from this value and writes the result back here, so it
     * also holds the cleaned text afterwards.
     */
    public String text;
    public InputDialogBinding binding;
    public OnClickBottomListener clickBottomListener;

    public InputDialog(Context context) {
        super(context);
    }

    /**
     * Needs binding, so it must run after onCreate has built the views. The 150 side padding is in
     * pixels, because setPadding takes pixel values.
     */
    public final void setupViews(){
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(150, 0, 150, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // An empty title leaves whatever text the layout gives the title view.
        if(!TextUtils.isEmpty(title)){
            ((TextView) binding.titleView).setText(title);
        }
        // Falls back to a fixed hint text when no hint is set.
        if(!TextUtils.isEmpty(hint)){
            ((EditText) binding.inputView).setHint(hint);
        }else{
            ((EditText) binding.inputView).setHint("请输入内容");
        }
        // For example, "a.b/c" becomes "abc". Each show resets the input to this field, but an
        // empty field leaves the EditText's current contents as they are.
        if(!TextUtils.isEmpty(text)){
            text = text.replace(".", "");
            text = text.replace("/", "");
            ((EditText) binding.inputView).setText(text);
        }
        if(!TextUtils.isEmpty(null)){
            ((TextView) binding.cancelView).setText(null);
        }else{
            ((TextView) binding.cancelView).setText(R.string.cancel);
        }
        if(!TextUtils.isEmpty(null)){
            ((TextView) binding.confirmView).setText(null);
        }else{
            ((TextView) binding.confirmView).setText(R.string.confirm);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_input, null, false);
        // id of the first required child view that is missing
        int missingId = R.id.input_edit;
        // Each successful lookup moves missingId to the next view, so a failure reports the first
        // view that is absent.
        EditText inputView = (EditText) view.findViewById(R.id.input_edit);
        if (inputView != null) {
            missingId = R.id.cancel_view;
            TextView cancelView = (TextView) view.findViewById(R.id.cancel_view);
            if (cancelView != null) {
                missingId = R.id.confirm_view;
                TextView confirmView = (TextView) view.findViewById(R.id.confirm_view);
                if (confirmView != null) {
                    missingId = R.id.tv_title;
                    TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                    if (titleView != null) {
                        // The root must be a LinearLayout because of this cast.
                        binding = new InputDialogBinding((LinearLayout) view, inputView, cancelView, confirmView, titleView);
                        setContentView(binding.getRoot());
                        setCanceledOnTouchOutside(true);
                        setupViews();
                        // The listener decides when the dialog closes; confirm first copies the
                        // typed text into text.
                        ((TextView) binding.cancelView).setOnClickListener(new ButtonClickListener(this, 13));
                        ((TextView) binding.confirmView).setOnClickListener(new ActionClickListener(this, 10));
                        return;
                    }
                }
            }
        }
        // If input_edit and cancel_view exist but confirm_view does not, the message names
        // confirm_view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        // On the first call super.show() creates the dialog, which builds binding before
        // setupViews needs it.
        super.show();
        setupViews();
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener){
        this.clickBottomListener = onClickBottomListener;
    }
    public interface OnClickBottomListener{
        void onConfirm();
        void onCancel();
    }
}
