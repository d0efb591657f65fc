package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Forwards clicks to AppDetailsActivity.onClick; the view id decides what happens.
 */
public final class AppDetailsItemClickListenerTwo extends m0.b_2 {
    public final AppDetailsActivity activity;

    public AppDetailsItemClickListenerTwo(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
