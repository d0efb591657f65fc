/*
 * Reads the app's own versionName from the package manager; a failed lookup prints the stack trace
 * and returns an empty string instead of throwing.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ResponseInterceptor {

    /**
     * 获取应用的版本名（versionName）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
