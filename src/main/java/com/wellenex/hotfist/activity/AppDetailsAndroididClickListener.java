/*
 * Filters out quick repeat clicks through ButterKnife's debouncing base class, then calls the
 * activity's handler. For a header id, the handler toggles the row beneath it; for back, it
 * finishes.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to AppDetailsActivity.onClick; the view id decides what happens.
 */
public final class AppDetailsAndroididClickListener extends DebouncingOnClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsAndroididClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
