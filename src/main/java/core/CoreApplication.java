package core;

import android.app.Application;

/**
 * The Application class BaseApplication builds on.
 */
public class CoreApplication extends Application {
}
