/*
 * Debounced listener on the device-read row. Its clicks reach AppInfoActivity.onClick, which then
 * starts AppDetailsActivity with type "3".
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeviceReadClickListener extends DebouncingOnClickListener {
    public final AppInfoActivity activity;

    public DeviceReadClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
