/*
 * Debounced listener on the device-info row. Its clicks reach AppInfoActivity.onClick, which then
 * starts AppDetailsActivity with type "4".
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeviceInfoClickListener extends DebouncingOnClickListener {
    public final AppInfoActivity activity;

    public DeviceInfoClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
