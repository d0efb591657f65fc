/*
 * Debounced listener on AppDetailsActivity's back row. Each accepted click hands the clicked view
 * itself to that activity's onClick.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final AppDetailsActivity activity;

    public BackClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
