// Stand-in for the Baidu tiny plugin framework's logger (tiny.base.log, not served): writes to android.util.Log.
package tiny.base.log.util;

import android.util.Log;

public class LogUtils {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
