package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Forwards to AppDetailsActivity.onClick; the handler, not this class, picks the action.
 */
public final class AppDetailsItemClickListenerTen extends m0.b_2 {
    public final AppDetailsActivity activity;

    public AppDetailsItemClickListenerTen(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
