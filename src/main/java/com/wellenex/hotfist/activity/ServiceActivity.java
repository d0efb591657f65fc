/*
 * Shows the contact page. onCreate binds the title bar, a content text, an action button and a
 * divider, and attaches CopyClickListener to the action button. It turns the title bar's right
 * button into an entry point to ServiceNewActivity. The content text is filled from the config
 * JSON stored in preferences under appconfig; if none is stored, the layout text is kept.
 */
package com.wellenex.hotfist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import binding.MainTabsBinding;
import bindings.TitleBarBinding;

import com.google.gson.Gson;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.AppBootUpResponse;

import ui.listener.ActionClickListener;

import app.common.PrefUtils;
import app.listeners.CopyClickListener;

public class ServiceActivity extends BaseActivity {
    public MainTabsBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_service, null, false);
        int missingId = R.id.title_bar;
        View titleBarView = root.findViewById(R.id.title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            missingId = R.id.tv_content;
            TextView tvContent = (TextView) root.findViewById(R.id.tv_content);
            if (tvContent != null) {
                missingId = R.id.tv_action;
                TextView tvAction = (TextView) root.findViewById(R.id.tv_action);
                if (tvAction != null) {
                    missingId = R.id.divider;
                    View divider = root.findViewById(R.id.divider);
                    if (divider != null) {
                        // The root must be a RelativeLayout for this cast and the binding below to
                        // succeed.
                        RelativeLayout layout = (RelativeLayout) root;
                        this.binding = new MainTabsBinding(layout, titleBar, tvContent, tvAction, divider);
                        setContentView(layout);
                        ((TitleBarBinding) this.binding.titleBar).tvTitle.setText("");
                        ((TitleBarBinding) this.binding.titleBar).btnBack.setOnClickListener(new ActionClickListener(this, 3));
                        this.binding.btnAction.setOnClickListener(new CopyClickListener(this));
                        // The FAQ chat (智能客服) is entered from the title bar of the contact page.
                        TextView chatButton = ((TitleBarBinding) this.binding.titleBar).rightButton;
                        chatButton.setText("智能客服");
                        chatButton.setVisibility(View.VISIBLE);
                        // The lambda holds this activity and opens ServiceNewActivity on each tap.
                        chatButton.setOnClickListener(v -> startActivity(new Intent(this, ServiceNewActivity.class)));
                        // The contacts come from the boot-up config the splash stored.
                        AppBootUpResponse config = new Gson().fromJson(PrefUtils.getString2(this, "appconfig", ""), AppBootUpResponse.class);
                        // An absent preference yields the empty default, for which Gson returns
                        // null; this check then leaves tvContent as laid out.
                        if (config != null) {
                            // The service_contacts string is formatted with the getQqhao value as
                            // its first argument and the getWxhao value as its second.
                            tvContent.setText(getString(R.string.service_contacts, config.getQqhao(), config.getWxhao()));
                        }
                        return;
                    }
                }
            }
        }
        // missingId names the first view not found, checked in the order title_bar, tv_content,
        // tv_action, divider.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
