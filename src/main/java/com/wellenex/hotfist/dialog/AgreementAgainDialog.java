/*
 * Shows a centered reminder that the agreement must be accepted. onCreate inflates the layout and
 * checks the required views in a fixed order, throwing NullPointerException that names the first
 * one missing. Otherwise it wraps them in a binding, turns the user-agreement and privacy-policy
 * titles in the message into tappable spans, sizes the window and hands both button clicks to
 * shared listener objects that receive this dialog.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.InputDialogBinding;
import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class AgreementAgainDialog extends BaseDialog {
    public OnBottomClickListener bottomListener;
    public InputDialogBinding binding;


    /**
     * missingId is set just before each lookup, so falling out of the nested checks reports
     * exactly the view that was null. For example, with cancel_view and message_view present but
     * confirm_view absent, the throw names confirm_view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement_again, null, false);
        // 当前查找的控件 id，找不到时用于报错
        int missingId = R.id.cancel_view;
        TextView tvDisagree = (TextView) view.findViewById(R.id.cancel_view);
        if (tvDisagree != null) {
            missingId = R.id.message_view;
            TextView tvContent = (TextView) view.findViewById(R.id.message_view);
            if (tvContent != null) {
                missingId = R.id.confirm_view;
                TextView tvAgree = (TextView) view.findViewById(R.id.confirm_view);
                if (tvAgree != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        // The inflated root is cast to LinearLayout, so a layout with any other
                        // root type throws ClassCastException here.
                        binding = new InputDialogBinding((LinearLayout) view, tvDisagree, tvContent, tvAgree, tvTitle, 1);
                        setContentView(binding.getRoot());

                        SpannableString ss = new SpannableString("您需要同意《用户协议》和《隐私政策》才能使用赤拳配音。");
                        // In the message, 《 sits at index 5 and 》 at 10, so [5, 11) covers the
                        // whole user-agreement title; flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        ss.setSpan(new UserAgreementSpan(this), 5,
                                11, 18);
                        // After 和 at 11, the privacy-policy title runs from 12 to 17, giving [12,
                        // 18); editing the sentence means recounting both ranges.
                        ss.setSpan(new PrivacyPolicySpan(this), 12,
                                18,
                                18);
                        ((TextView) binding.contentView).setText(ss);
                        // 下面两个方法一定要调用，否则点击无效
                        ((TextView) binding.contentView).setMovementMethod(LinkMovementMethod.getInstance());


                        Window window = getWindow();
                        window.setGravity(Gravity.CENTER);
                        // 50-pixel side padding on the decor view plus MATCH_PARENT width leaves a
                        // 50 px gap between the dialog and each screen edge.
                        window.getDecorView().setPadding(50, 0, 50, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(lp);


                        ((TextView) binding.disagreeView).setOnClickListener(new ButtonClickListener(this, 8));

                        ((TextView) binding.agreeView).setOnClickListener(new ActionClickListener(this, 5));
                        // Returning here skips the throw below, which is reached only after a
                        // failed lookup.
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public AgreementAgainDialog(Context context) {
        super(context);
    }


    public void setOnClickBottomListener(OnBottomClickListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    public interface OnBottomClickListener {
    }

}
