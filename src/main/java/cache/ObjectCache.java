package cache;

/**
 * The type of AppUtils.objectCache; nothing reads the field, so the class has no members.
 */
public final class ObjectCache {
}
