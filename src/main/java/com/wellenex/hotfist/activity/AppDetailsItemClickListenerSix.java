package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Hands each click to AppDetailsActivity.onClick, which branches on the view's id.
 */
public final class AppDetailsItemClickListenerSix extends m0.b_2 {
    public final AppDetailsActivity activity;

    public AppDetailsItemClickListenerSix(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
