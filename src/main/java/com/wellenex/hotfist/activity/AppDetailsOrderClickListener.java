/*
 * Must be built with a live AppDetailsActivity, whose onClick receives, unchanged, each click that
 * ButterKnife's debouncing lets through. A view id that onClick does not list is ignored there.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Every click goes to AppDetailsActivity.onClick; the clicked view's id selects the action.
 */
public final class AppDetailsOrderClickListener extends DebouncingOnClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsOrderClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
