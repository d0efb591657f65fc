package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Registered on llDeviceInfo; forwards to AppInfoActivity.onClick, which opens type "4".
 */
public final class DeviceInfoClickListener extends m0.b_2 {
    public final AppInfoActivity activity;

    public DeviceInfoClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
