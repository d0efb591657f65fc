/*
 * Shows a centered tip dialog with a close icon and an agree button. onCreate inflates the layout
 * and checks iv_cancel, confirm_view and tv_title in that order, throwing NullPointerException
 * that names the first missing one. Otherwise it binds the icon and the agree button, sizes the
 * window and hands both clicks to shared listener objects that receive this dialog.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import databinding.AgreementTipDialogBinding;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class AgreementTipDialog extends BaseDialog {
    public OnTipClickListener bottomListener;
    public AgreementTipDialogBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement_tip, null, false);
        // 当前查找的控件 id，找不到时用于报错
        int missingId = R.id.iv_cancel;
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        if (ivCancel != null) {
            missingId = R.id.confirm_view;
            TextView tvAgree = (TextView) view.findViewById(R.id.confirm_view);
            if (tvAgree != null) {
                missingId = R.id.tv_title;
                // The title must exist but is not kept in the binding, and nothing here sets its
                // text.
                if ((TextView) view.findViewById(R.id.tv_title) != null) {
                    LinearLayout layout = (LinearLayout) view;
                    binding = new AgreementTipDialogBinding(layout, ivCancel, tvAgree);
                    setContentView(layout);

                    Window window = getWindow();
                    // Centered, with 50-pixel side padding on a MATCH_PARENT-wide window, leaving
                    // a 50 px gap to each screen edge.
                    window.setGravity(Gravity.CENTER);
                    window.getDecorView().setPadding(50, 0, 50, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                    binding.ivCancel.setOnClickListener(new ButtonClickListener(this, 11));
                    binding.tvAgree.setOnClickListener(new ActionClickListener(this, 8));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public AgreementTipDialog(Context context) {
        super(context);
    }


    /**
     * OnTipClickListener declares no methods, so any implementation fits; a later call replaces
     * the stored one.
     */
    public void setOnClickBottomListener(OnTipClickListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    public interface OnTipClickListener {
    }

}
