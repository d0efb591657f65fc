package com.wellenex.hotfist.activity;

import android.view.View;

import bindings.DebouncedClickListener;

/**
 * Sends debounced clicks on the back area to WebViewActivity.onClick, which finishes the activity.
 */
public final class BackClickListener extends DebouncedClickListener {
    public final WebViewActivity activity;

    public BackClickListener(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onClick();
    }
}
