/*
 * Bundles one cache key with three atomic holders, one for the value and two for timestamps, which
 * LruCache reads and replaces in place rather than swapping entries.
 */
package app.cache;

import kotlinx.atomicfu.AtomicRef;

public final class CacheEntry {
    public final AtomicRef accessTimeHolder;
    public final Object key;
    public final AtomicRef valueHolder;
    public final AtomicRef writeTimeHolder;

    public CacheEntry(Object key, AtomicRef valueHolder, AtomicRef accessTimeHolder, AtomicRef writeTimeHolder) {
        this.key = key;
        this.valueHolder = valueHolder;
        this.accessTimeHolder = accessTimeHolder;
        this.writeTimeHolder = writeTimeHolder;
    }
}
