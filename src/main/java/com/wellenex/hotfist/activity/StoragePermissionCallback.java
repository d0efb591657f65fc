/*
 * A permission callback that does nothing when permission is granted and, on denial, stores the
 * "refuse_Storage" flag through the owning handler's current activity.
 */
package com.wellenex.hotfist.activity;

import app.common.PrefUtils;

import com.wellenex.hotfist.activity.BaseActivity.PermissionHandler;

import permission.PermissionCallback;

public final class StoragePermissionCallback implements PermissionCallback {
    public final PermissionHandler owner;

    public StoragePermissionCallback(PermissionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted(boolean restartApp) {

    }

    @Override
    public final void onDenied() {
        PrefUtils.putBoolean2(owner.activity.currentActivity, "refuse_Storage");
    }
}
