/*
 * Shows a progress dialog with a spinner and a message line that cannot be dismissed by tapping
 * outside. The message field may change at any time: refreshMessage copies it to the view and runs
 * both at creation and on every show, so a new value appears the next time show() is called.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.TwoViewBinding;
import com.wellenex.hotfist.R;

public class CustomProgressDialog extends BaseDialog {
    public String message;
    public TwoViewBinding binding;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /**
     * Needs binding, which only exists after onCreate. A null or empty message falls back to a
     * fixed placeholder text.
     */
    public final void refreshMessage(){
        if(!TextUtils.isEmpty(message)){
            ((TextView) binding.second).setText(message);
        }else{
            ((TextView) binding.second).setText("加载中...");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_custom_progress, null, false);
        // id of the first required child view that is missing
        int missingId = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            missingId = R.id.message_view;
            TextView messageView = (TextView) view.findViewById(R.id.message_view);
            if (messageView != null) {
                RelativeLayout root = (RelativeLayout) view;
                binding = new TwoViewBinding(root, progressBar, messageView, 2);
                setContentView(root);
                setCanceledOnTouchOutside(false);
                refreshMessage();
                return;
            }
        }
        // Views are looked up in order, so missingId names the first absent one. For example, if
        // the progress bar is found but message_view is not, the exception names message_view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        // On the first call super.show() runs onCreate, so binding exists before refreshMessage
        // uses it.
        super.show();
        refreshMessage();
    }
}
