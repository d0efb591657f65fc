/*
 * Shows a full-width bottom sheet whose two buttons are wired to shared click-listener objects
 * that receive this dialog. onCreate inflates the layout and checks ten view ids in a fixed order,
 * throwing NullPointerException that names the first missing one. Of those views, only the
 * disagree and agree text views are kept in the binding; the rest are checked for presence only.
 * The dialog stores an OnPerChoiceListener, but its own methods never call it.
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
import databinding.AgreementPerDialogBinding;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class AgreementPerDialog extends BaseDialog {

    public OnPerChoiceListener bottomListener;
    public AgreementPerDialogBinding binding;

    /**
     * Lookup order decides the error. missingId is updated just before each find, so a layout that
     * lacks shared_text but has every earlier id throws naming shared_text, even if later ids are
     * also missing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement_per, null, false);
        // 当前查找的控件 id，找不到时用于报错
        int missingId = R.id.iv_cancel;
        if ((ImageView) view.findViewById(R.id.iv_cancel) != null) {
            missingId = R.id.agreement_dialog_image_1;
            if ((ImageView) view.findViewById(R.id.agreement_dialog_image_1) != null) {
                missingId = R.id.agreement_dialog_image_2;
                if ((ImageView) view.findViewById(R.id.agreement_dialog_image_2) != null) {
                    missingId = R.id.cancel_view;
                    TextView tvDisagree = (TextView) view.findViewById(R.id.cancel_view);
                    if (tvDisagree != null) {
                        missingId = R.id.message_view;
                        if ((TextView) view.findViewById(R.id.message_view) != null) {
                            missingId = R.id.shared_text;
                            if ((TextView) view.findViewById(R.id.shared_text) != null) {
                                missingId = R.id.agreement_dialog_text;
                                if ((TextView) view.findViewById(R.id.agreement_dialog_text) != null) {
                                    missingId = R.id.confirm_view;
                                    TextView tvAgree = (TextView) view.findViewById(R.id.confirm_view);
                                    if (tvAgree != null) {
                                        missingId = R.id.tv_title;
                                        if ((TextView) view.findViewById(R.id.tv_title) != null) {
                                            // The inflated root is cast to LinearLayout, so any
                                            // other root type throws ClassCastException before the
                                            // window is set up.
                                            LinearLayout layout = (LinearLayout) view;
                                            binding = new AgreementPerDialogBinding(layout, tvDisagree, tvAgree);
                                            setContentView(layout);

                                            // Bottom gravity, zero decor padding and MATCH_PARENT
                                            // width make the dialog span the screen width, flush
                                            // with the bottom.
                                            Window window = getWindow();
                                            window.setGravity(Gravity.BOTTOM);
                                            window.getDecorView().setPadding(0, 0, 0, 0);//不留空隙
                                            WindowManager.LayoutParams lp = window.getAttributes();
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度充满
                                            window.setAttributes(lp);

                                            // Cancel and confirm handling live in the shared
                                            // listener classes, which receive this dialog
                                            // instance.
                                            binding.tvDisagree.setOnClickListener(new ButtonClickListener(this, 10));

                                            binding.tvAgree.setOnClickListener(new ActionClickListener(this, 7));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the full resource name of
        // missingId for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Replaces any earlier listener; null is accepted.
     */
    public void setOnClickBottomListener(OnPerChoiceListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    public AgreementPerDialog(Context context) {
        super(context);
    }

    public interface OnPerChoiceListener {
        void onConfirm();

        void onCancel();
    }
}
