/*
 * Wraps androidx SimplePool so that acquire and release each run while holding one dedicated lock
 * object. Concurrent callers therefore never run inside the pool's bookkeeping at the same time.
 */
package app.util;

import androidx.core.util.Pools;

public final class SynchronizedPool<T> extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return (T) super.acquire();
        }
    }

    @Override
    public final boolean release(Object element) {
        synchronized (lock) {
            return super.release(element);
        }
    }
}
