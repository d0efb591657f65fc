// Stand-in for the protector's runtime loader (it bound the native bodies of the class with the given number); the bodies are Java now, so it does nothing.
package np.dcc.protect;

public final class EntryPoint {
    public static void stub(int classId) {
    }
}
