// Stand-in for the native-protector runtime's hidden class initialiser; a plain no-op here.
package byLwely0.hidden;

public final class Hidden0 {

    public static void special_clinit_1_70(Class<?> clazz) {
    }
}
