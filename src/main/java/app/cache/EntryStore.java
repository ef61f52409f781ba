/*
 * Wraps the concurrent key-to-entry map behind LruCache; variant 1 asks for initial capacity 16,
 * and any other variant, such as LruCache's 0, takes the defaults.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class EntryStore {
    public final ConcurrentHashMap entries;

    public EntryStore(int variant) {
        switch (variant) {
            case 1:
                this.entries = new ConcurrentHashMap<>(16);
                return;
            default:
                this.entries = new ConcurrentHashMap<>();
                return;
        }
    }
}
