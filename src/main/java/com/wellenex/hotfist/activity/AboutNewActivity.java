/*
 * Builds the shorter About screen the same way as AboutActivity: title, V-prefixed version, back
 * button, version long press and the two policy rows.
 */
package com.wellenex.hotfist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellenex.hotfist.R;

import app.listeners.AboutNewChannelLongClickListener;
import app.listeners.AboutNewClickListener;
import bindings.TitleBarBinding;
import common.ResponseInterceptor;
import ui.listener.ButtonClickListener;

/**
 * The shorter About screen: version (long press shows the channel), user agreement and privacy
 * policy.
 */
public class AboutNewActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_new);
        TitleBarBinding titleBar = TitleBarBinding.bind(findViewById(R.id.title_bar));
        titleBar.title.setText("关于我们");
        TextView versionText = (TextView) findViewById(R.id.about_version_text);
        String versionName = ResponseInterceptor.getVersionName(this);
        // Nothing is set when the version name is empty, which leaves the layout's text in place.
        if (!TextUtils.isEmpty(versionName)) {
            versionText.setText("V" + versionName);
        }

        titleBar.back.setOnClickListener(new AboutNewClickListener(this, 0));
        // The long-press listener is a shared INSTANCE that holds no reference to this activity,
        // unlike AboutActivity's, which is built with this.
        versionText.setOnLongClickListener(AboutNewChannelLongClickListener.INSTANCE);
        // The agreement row uses ButtonClickListener with index 1, while the privacy row goes
        // through AboutNewClickListener.
        findViewById(R.id.about_agreement_layout).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.about_privacy_layout).setOnClickListener(new AboutNewClickListener(this, 1));
    }
}
