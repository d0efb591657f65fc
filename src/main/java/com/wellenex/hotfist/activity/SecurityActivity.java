/*
 * Shows a screen with one clickable item under a title bar. The item is given a
 * ButtonClickListener built with 5, and the back button an ActionClickListener built with 2.
 * onDestroy dismisses remindDialog when it is showing and disposes disposable when it is live, so
 * either may be left null.
 */
package com.wellenex.hotfist.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import binding.TwoViewBinding;

import bindings.TitleBarBinding;

import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

import com.wellenex.hotfist.dialog.RemindDialog;

import io.reactivex.disposables.Disposable;

public class SecurityActivity extends BaseActivity {
    public RemindDialog remindDialog;
    public TwoViewBinding binding;
    public Disposable disposable;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_security, null, false);
        int missingId = R.id.security_item;
        LinearLayout securityItem = (LinearLayout) root.findViewById(R.id.security_item);
        if (securityItem != null) {
            missingId = R.id.title_bar;
            View titleBarView = root.findViewById(R.id.title_bar);
            if (titleBarView != null) {
                TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                // TwoViewBinding keeps securityItem as first and the title bar as second, which is
                // why each is cast back below.
                this.binding = new TwoViewBinding((LinearLayout) root, securityItem, titleBar, 1);
                setContentView(this.binding.getRoot());
                ((TitleBarBinding) this.binding.second).tvTitle.setText("");

                ((TitleBarBinding) this.binding.second).btnBack.setOnClickListener(new ActionClickListener(this, 2));
                ((LinearLayout) this.binding.first).setOnClickListener(new ButtonClickListener(this, 5));
                return;
            }
        }
        // Names the first missing view: security_item if it is absent, else title_bar.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Dialog dialog = this.remindDialog;
        // Dismissing a dialog that is still showing before the activity goes away keeps Android
        // from reporting a leaked window.
        if (dialog != null && dialog.isShowing()) {
            this.remindDialog.dismiss();
        }
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }
}
