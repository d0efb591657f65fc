// Stand-in for the native-protector runtime's loader (registers a class's native methods); a plain no-op here.
package byLwely0;

public final class DtcLoader {

    public static void registerNativesForClass(int index, Class<?> clazz) {
    }
}
