/*
 * A clickable text span for an AgreementAgainDialog. It opens the user agreement page in
 * WebViewActivity, using the activity held by the dialog's listener, and styles its text like a
 * link.
 */
package com.wellenex.hotfist.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wellenex.hotfist.activity.WebViewActivity;

import app.listeners.AgreementAgainDialogListener;

public final class UserAgreementSpan extends ClickableSpan {
    public final AgreementAgainDialog dialog;
    public UserAgreementSpan(AgreementAgainDialog agreementDialog) {
        this.dialog = agreementDialog;
    }

    @Override
    public final void onClick(View widget) {
        // Does nothing when no listener is set. A set listener must be an
        // AgreementAgainDialogListener, or the cast throws ClassCastException.
        if (dialog.bottomListener != null) {
            AgreementAgainDialogListener agreementDialogListener = (AgreementAgainDialogListener) dialog.bottomListener;
            WebViewActivity.start(agreementDialogListener.activity, "http://docs.example/yhxy_hotfist.html", "用户协议");
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The default styling runs first, so the two calls after it replace its link color, giving
        // a fixed blue with an underline whatever the theme's link color is.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#1F94F1"));
        ds.setUnderlineText(true);
    }
}
