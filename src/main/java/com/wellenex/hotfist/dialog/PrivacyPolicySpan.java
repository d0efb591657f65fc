/*
 * A clickable text span tied to an AgreementAgainDialog: a click opens a WebViewActivity page
 * titled as the privacy policy, and the span draws its text blue and underlined.
 */
package com.wellenex.hotfist.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wellenex.hotfist.activity.WebViewActivity;

import app.listeners.AgreementAgainDialogListener;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final AgreementAgainDialog dialog;
    public PrivacyPolicySpan(AgreementAgainDialog agreementDialog) {
        this.dialog = agreementDialog;
    }

    @Override
    public final void onClick(View widget) {
        // Clicks do nothing until the dialog has a listener, and a set listener must be an
        // AgreementAgainDialogListener because its activity is what starts the page.
        if (dialog.bottomListener != null) {
            AgreementAgainDialogListener agreementDialogListener = (AgreementAgainDialogListener) dialog.bottomListener;
            WebViewActivity.start(agreementDialogListener.activity, "http://docs.example/yszc_hotfist.html", "隐私政策");
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#1F94F1"));
        ds.setUnderlineText(true);
    }
}
