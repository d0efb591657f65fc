/*
 * Makes the status bar transparent and lets content draw behind it. It clears the
 * translucent-status flag, adds layout bits to the existing visibility flags, and turns on
 * system-bar background drawing so the transparent colour takes effect.
 */
package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {
    public static void makeStatusBarTransparent(Activity activity) {

        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // stable fullscreen layout with a light navigation bar
        int i = 0x500 | 0x10;
        int systemUiVisibility = window.getDecorView().getWindowSystemUiVisibility() | i;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
