package navigation;

/**
 * The type of MainActivity.navigator; nothing reads the field, so the class has no members.
 */
public final class Navigator {
}
