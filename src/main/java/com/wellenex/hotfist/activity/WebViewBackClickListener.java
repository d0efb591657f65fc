/*
 * Debounced back handler: a tap that passes the DebouncingOnClickListener check reaches doClick,
 * which calls the activity with no view.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks on the back area to WebViewActivity.onClick, which finishes the activity.
 */
public final class WebViewBackClickListener extends DebouncingOnClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        // The clicked view is dropped here because WebViewActivity.onClick takes no argument.
        activity.onClick();
    }
}
