/*
 * Debounced listener on AppInfoActivity's back row. Each click passes the clicked view to
 * activity.onClick, whose ll_back branch calls finish.
 */
package com.wellenex.hotfist.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AppInfoBackClickListener extends DebouncingOnClickListener {
    public final AppInfoActivity activity;

    public AppInfoBackClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
