/*
 * Shows the About screen. It sets the title, prints the app version with a V prefix, and wires the
 * back button, the version's long press and four link rows to their listeners.
 */
package com.wellenex.hotfist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellenex.hotfist.R;

import app.listeners.AboutActivityClickListener;
import app.listeners.AboutLinkClickListener;
import app.listeners.ChannelLongClickListener;
import bindings.TitleBarBinding;
import common.ResponseInterceptor;

/**
 * 关于我们: version (long press shows the channel), user agreement, privacy policy and the
 * filing links.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The include must contain ll_back, title and tv_right_btn, or bind throws before anything
        // else is set up.
        TitleBarBinding titleBar = TitleBarBinding.bind(findViewById(R.id.title_bar));
        titleBar.title.setText("关于我们");
        TextView versionText = (TextView) findViewById(R.id.about_version_text);
        String versionName = ResponseInterceptor.getVersionName(this);
        // When the version name is empty or null, the text view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(versionName)) {
            versionText.setText("V" + versionName);
        }

        // One listener class serves several views, and the int picks the action: 0 for back, 1 for
        // the privacy row, 2 for the beian text. AboutLinkClickListener likewise takes 0 to 2.
        titleBar.back.setOnClickListener(new AboutActivityClickListener(this, 0));
        versionText.setOnLongClickListener(new ChannelLongClickListener(this));
        findViewById(R.id.about_agreement_layout).setOnClickListener(new AboutLinkClickListener(this, 0));
        findViewById(R.id.about_privacy_layout).setOnClickListener(new AboutActivityClickListener(this, 1));
        findViewById(R.id.about_beian_text).setOnClickListener(new AboutActivityClickListener(this, 2));
        findViewById(R.id.about_beian_one_text).setOnClickListener(new AboutLinkClickListener(this, 1));
        findViewById(R.id.about_beian_copy_text).setOnClickListener(new AboutLinkClickListener(this, 2));
    }
}
