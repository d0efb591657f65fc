package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Registered on llDeviceRead; forwards to AppInfoActivity.onClick, which opens type "3".
 */
public final class DeviceReadClickListener extends m0.b_2 {
    public final AppInfoActivity activity;

    public DeviceReadClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
