/*
 * Because onClick looks only at the view's id, this listener behaves the same whichever header or
 * back view it is attached to; repeat clicks are debounced first.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands each click to AppDetailsActivity.onClick, which branches on the view's id.
 */
public final class AppDetailsModelClickListener extends DebouncingOnClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsModelClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
