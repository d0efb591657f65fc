/*
 * Shows a privacy notice as a full-width sheet at the bottom of the screen. onCreate inflates the
 * layout, checks every required view in order and throws with the first missing id. It then builds
 * the binding and calls setupAgreementText, which sets the title and button labels and turns the
 * two agreement titles into links. show runs setupAgreementText again after the base show. Tapping
 * a link opens an in-app web page through the activity held by the registered listener.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.WebViewActivity;

import app.listeners.AgreementDialogListener;

import databinding.AgreementDialogBinding;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class AgreementDialog extends BaseDialog {

    /**
     * Read only when a link is tapped, so it can be set before or after the dialog is shown.
     */
    public OnBottomClickListener bottomListener;
    public AgreementDialogBinding binding;

    /**
     * Dereferences binding, so it may only run after onCreate. Each call builds a new
     * SpannableString and passes it to setText, which replaces the earlier text instead of adding
     * spans to it.
     */
    public final void setupAgreementText() {
        if (!TextUtils.isEmpty(null)) {
            binding.tvTitle.setText(null);
        } else {
            binding.tvTitle.setText("隐私保护说明");
        }
        if (!TextUtils.isEmpty(null)) {
            binding.tvDisagree.setText(null);
        } else {
            binding.tvDisagree.setText("不同意");
        }
        if (!TextUtils.isEmpty(null)) {
            binding.tvAgree.setText(null);
        } else {
            binding.tvAgree.setText("同意");
        }

        SpannableString ss = new SpannableString("我们将持续采取互联网行业通行的技术措施和数据安全保护措施，保护您的隐私和个人信息安全，您可通过阅读完整的《用户协议》和《隐私政策》了解详情。");
        // Counting from 0, 《 of the user-agreement title is at 52 and its 》 at 57, so [52, 58)
        // covers the bracketed title; flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        ss.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                // With a null listener the tap does nothing. A listener that is not an
                // AgreementDialogListener makes the cast below throw ClassCastException.
                OnBottomClickListener listener = AgreementDialog.this.bottomListener;
                if (listener != null) {
                    // 用户操作点击 用户协议
                    WebViewActivity.start(((AgreementDialogListener) listener).activity, "http://agreement.example/yhxy_hotfist.html", "用户协议");
                }
            }

            // super applies the default link colour and underline first; the fixed colour set next
            // then replaces the link colour.
            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F94F1"));    //设置颜色
                ds.setUnderlineText(true);    //设置下划线
            }
        }, 52, 58, 18);
        // After 和 at 58, the privacy-policy title runs from 《 at 59 to 》 at 64, giving [59, 65);
        // any change to the sentence shifts both ranges.
        ss.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                OnBottomClickListener listener = AgreementDialog.this.bottomListener;
                if (listener != null) {
                    // 用户操作点击 隐私政策
                    WebViewActivity.start(((AgreementDialogListener) listener).activity, "http://agreement.example/yszc_hotfist.html", "隐私政策");
                }
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F94F1"));    //设置颜色
                ds.setUnderlineText(true);    //设置下划线
            }
        }, 59, 65, 18);

        binding.tvContent.setText(ss);
        // 下面两个方法一定要调用，否则点击无效
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement, null, false);
        // 当前查找的控件 id，找不到时用于报错
        int missingId = R.id.agreement_dialog_image_1;
        // The two images, shared_text and agreement_dialog_text are checked for presence but not
        // kept; if any is missing, creation still aborts with its id in the message.
        if ((ImageView) view.findViewById(R.id.agreement_dialog_image_1) != null) {
            missingId = R.id.agreement_dialog_image_2;
            if ((ImageView) view.findViewById(R.id.agreement_dialog_image_2) != null) {
                missingId = R.id.cancel_view;
                TextView tvDisagree = (TextView) view.findViewById(R.id.cancel_view);
                if (tvDisagree != null) {
                    missingId = R.id.message_view;
                    TextView tvContent = (TextView) view.findViewById(R.id.message_view);
                    if (tvContent != null) {
                        missingId = R.id.shared_text;
                        if ((TextView) view.findViewById(R.id.shared_text) != null) {
                            missingId = R.id.agreement_dialog_text;
                            if ((TextView) view.findViewById(R.id.agreement_dialog_text) != null) {
                                missingId = R.id.confirm_view;
                                TextView tvAgree = (TextView) view.findViewById(R.id.confirm_view);
                                if (tvAgree != null) {
                                    missingId = R.id.tv_title;
                                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                    if (tvTitle != null) {
                                        // The root must be a LinearLayout, because it serves as
                                        // both the binding root and the content view.
                                        LinearLayout layout = (LinearLayout) view;
                                        binding = new AgreementDialogBinding(layout, tvDisagree, tvContent, tvAgree, tvTitle);
                                        setContentView(layout);

                                        // Must come after the binding assignment above, because
                                        // setupAgreementText reads binding.
                                        setupAgreementText();

                                        Window window = getWindow();
                                        // Bottom gravity, zero decor padding and MATCH_PARENT
                                        // width make the dialog a full-width sheet flush with the
                                        // screen bottom.
                                        window.setGravity(Gravity.BOTTOM);
                                        window.getDecorView().setPadding(0, 0, 0, 0);//不留空隙
                                        WindowManager.LayoutParams lp = window.getAttributes();
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度充满
                                        window.setAttributes(lp);

                                        binding.tvDisagree.setOnClickListener(new ButtonClickListener(this, 9));

                                        binding.tvAgree.setOnClickListener(new ActionClickListener(this, 6));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    /**
     * The base show has to run first, because on the first call it triggers onCreate, which
     * creates the binding used by setupAgreementText. On that first show the texts are therefore
     * set twice: once in onCreate and once here.
     */
    @Override
    public final void show() {
        super.show();
        setupAgreementText();
    }

    public AgreementDialog(Context context) {
        super(context);
    }


    /**
     * Link taps work only with an AgreementDialogListener, since its activity field is used to
     * start the web page.
     */
    public void setOnClickBottomListener(OnBottomClickListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    public interface OnBottomClickListener {
    }
}
