package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Passes the clicked view to AppDetailsActivity.onClick, which tells views apart by id.
 */
public final class AppDetailsItemClickListenerThree extends m0.b_2 {
    public final AppDetailsActivity activity;

    public AppDetailsItemClickListenerThree(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
