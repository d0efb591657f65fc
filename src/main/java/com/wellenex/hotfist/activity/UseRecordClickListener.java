/*
 * Debounced listener on the use-record row. Its clicks reach AppInfoActivity.onClick, which then
 * starts AppDetailsActivity with type "2".
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UseRecordClickListener extends DebouncingOnClickListener {
    public final AppInfoActivity activity;

    public UseRecordClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
