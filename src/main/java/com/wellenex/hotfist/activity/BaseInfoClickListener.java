package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Registered on llBaseInfo; forwards to AppInfoActivity.onClick, which opens type "1".
 */
public final class BaseInfoClickListener extends m0.b_2 {
    public final AppInfoActivity activity;

    public BaseInfoClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
