package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Registered on llBack; forwards to AppInfoActivity.onClick, which finishes the screen.
 */
public final class AppInfoBackClickListener extends m0.b_2 {
    public final AppInfoActivity activity;

    public AppInfoBackClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
