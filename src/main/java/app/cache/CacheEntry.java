package app.cache;

import h1.ValueHolder;

/**
 * A cache slot: the key, plus separate holders for the value, the access time and the write time,
 * each updated on its own.
 */
public final class CacheEntry {
    public final ValueHolder accessTimeHolder;
    public final Object key;
    public final ValueHolder valueHolder;
    public final ValueHolder writeTimeHolder;

    public CacheEntry(Object key, ValueHolder valueHolder, ValueHolder accessTimeHolder, ValueHolder writeTimeHolder) {
        this.key = key;
        this.valueHolder = valueHolder;
        this.accessTimeHolder = accessTimeHolder;
        this.writeTimeHolder = writeTimeHolder;
    }
}
