/*
 * Holds a MainActivity for a SoftKeyboardWatcher listener and declares no methods of its own.
 */
package ui.listener;

import com.wellenex.hotfist.MainActivity;

import app.common.SoftKeyboardWatcher;

public final class MainActivityCallback implements SoftKeyboardWatcher.Listener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
