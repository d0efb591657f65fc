package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Registered on llUseRecord; forwards to AppInfoActivity.onClick, which opens type "2".
 */
public final class UseRecordClickListener extends m0.b_2 {
    public final AppInfoActivity activity;

    public UseRecordClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
