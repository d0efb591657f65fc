/*
 * init has an empty body, so calling it changes nothing.
 */
package startup;

/**
 * Start-up step run last in BaseApplication.onCreate, after the channel and version preferences
 * are written.
 */
public final class AppInitializer {

    public static void init() {
    }
}
