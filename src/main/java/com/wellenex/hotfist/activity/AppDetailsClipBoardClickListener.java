/*
 * Nothing here checks the view's id, so one instance would serve any header. ButterKnife's base
 * class drops a click that arrives too soon after another.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards to AppDetailsActivity.onClick; the handler, not this class, picks the action.
 */
public final class AppDetailsClipBoardClickListener extends DebouncingOnClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsClipBoardClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
