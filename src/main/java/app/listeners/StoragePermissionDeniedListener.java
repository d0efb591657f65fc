/*
 * Runs when the requested storage permissions are denied. It checks each requested permission
 * against the current activity and, when at least one would no longer show a rationale, stores the
 * "refuse_Storage" flag in preferences.
 */
package app.listeners;

import android.util.Log;

import com.wellenex.hotfist.activity.BaseActivity.PermissionHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.source.ActivitySource;
import com.yanzhenjie.permission.source.Source;

import app.common.PrefUtils;

import java.util.List;

public final class StoragePermissionDeniedListener implements Action {

    public final PermissionHandler owner;
    public final String[] permissions;

    public StoragePermissionDeniedListener(PermissionHandler permissionHandler, String[] permissions) {
        this.owner = permissionHandler;
        this.permissions = permissions;
    }

    @Override
    public final void onAction(Object obj) {
        PermissionHandler permissionHandler = owner;
        String[] permissions = this.permissions;
        List list = (List) obj;
        Log.e("BaseActivity", "-----拒绝存储权限 001-----");
        Source checker = new ActivitySource(permissionHandler.activity.currentActivity);
        boolean denied = false;
        int length = permissions.length;
        int i = 0;
        // Stops at the first permission for which isShowRationalePermission is false; after a
        // denial Android reports false when it will no longer prompt for that permission, for
        // example when the user chose not to be asked again. With an empty array the loop ends at
        // once and nothing is stored.
        while (true) {
            if (i >= length) {
                break;
            } else if (!checker.isShowRationalePermission(permissions[i])) {
                denied = true;
                break;
            } else {
                i++;
            }
        }
        if (denied) {
            Log.e("BaseActivity", "-----拒绝存储权限 002-----");
            PrefUtils.putBoolean2(permissionHandler.activity.currentActivity, "refuse_Storage");
        }
    }
}
