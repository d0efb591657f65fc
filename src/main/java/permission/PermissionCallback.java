/*
 * Reports how a permission request ended: onGranted, with a flag saying whether the app restarts,
 * or onDenied.
 */
package permission;

/**
 * Result of a permission request.
 */
public interface PermissionCallback {
    void onGranted(boolean restartApp);

    void onDenied();
}
