package cache;

/**
 * The type of AppUtils.valueCache; nothing reads the field, so the class has no members.
 */
public final class ValueCache {
}
