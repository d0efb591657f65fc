/*
 * A thin adapter between ButterKnife's DebouncingOnClickListener and the activity: doClick
 * receives the clicks that survived debouncing and calls onClick with the same view.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view to AppDetailsActivity.onClick, which tells views apart by id.
 */
public final class AppDetailsMacClickListener extends DebouncingOnClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsMacClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
