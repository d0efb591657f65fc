/*
 * Debounced listener on the base-info row. Its clicks reach AppInfoActivity.onClick, which then
 * starts AppDetailsActivity with type "1".
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseInfoClickListener extends DebouncingOnClickListener {
    public final AppInfoActivity activity;

    public BaseInfoClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
