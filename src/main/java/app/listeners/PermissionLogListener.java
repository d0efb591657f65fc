/*
 * Serves two callback roles in one class: as an RxJava Consumer it prints the stack trace of the
 * Throwable it receives, and as a permission Action it logs that storage permission was allowed.
 */
package app.listeners;

import android.util.Log;

import com.yanzhenjie.permission.Action;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class PermissionLogListener implements Action, Consumer {

    public static final PermissionLogListener INSTANCE_ALLOW = new PermissionLogListener(0);
    public static final PermissionLogListener INSTANCE_ERROR = new PermissionLogListener(1);
    public static final PermissionLogListener INSTANCE_DEFAULT = new PermissionLogListener(2);

    public final int mode;

    public PermissionLogListener(int i) {
        this.mode = i;
    }

    /**
     * Expects a Throwable; any other argument fails the cast.
     */
    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }

    @Override
    public final void onAction(Object obj) {
        List list = (List) obj;
        Log.e("BaseActivity", "-----允许存储权限-----");
    }
}
