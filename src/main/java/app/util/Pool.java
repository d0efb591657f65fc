/*
 * Object-pool contract: acquire hands out an instance, and release takes one back and reports a
 * boolean result.
 */
package app.util;

public interface Pool<T> {
    T acquire();

    boolean release(T instance);
}
