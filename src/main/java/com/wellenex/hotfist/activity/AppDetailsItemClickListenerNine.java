package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Every click goes to AppDetailsActivity.onClick; the clicked view's id selects the action.
 */
public final class AppDetailsItemClickListenerNine extends m0.b_2 {
    public final AppDetailsActivity activity;

    public AppDetailsItemClickListenerNine(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
