package com.wellenex.hotfist.activity;

import android.view.View;

/**
 * Registered on llBack; forwards to AppDetailsActivity.onClick like every other listener.
 */
public final class BackClickListener extends m0.b_2 {
    public final AppDetailsActivity activity;

    public BackClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.onClick(view);
    }
}
