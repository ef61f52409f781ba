/*
 * Stores entries in a concurrent map with optional time-based expiry and an optional size cap.
 * Each entry's accessTimeHolder stamp is checked against expiryWriteNanos, and its writeTimeHolder
 * stamp against expiryAccessNanos. put and recordAccess refresh those stamps and enqueue the
 * entry. drainExpired hands each active queue a removal task, and put feeds CacheTask work to the
 * write queue while the map holds more than maxSize entries.
 */
package app.cache;

import A1.CacheTask;

import L0.ListUtils;

import f1.TimeBase;
import f1.TimeChecks;
import f1.TimeValue;

import h1.ValueHolder;

import t0.TaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class LruCache {
    public final EvictionQueue accessQueue;
    public final boolean bounded;
    public final boolean expireAfterAccess;
    public final boolean expireAfterWrite;
    public final long expiryAccessNanos;
    public final long expiryWriteNanos;
    public final long maxSize;
    public final EntryStore store = new EntryStore(0);
    public final EvictionQueue writeQueue;

    /**
     * maxSize 0 still counts as bounded, and only a negative maxSize turns the cap off. An expiry
     * is active unless TimeChecks reports it infinite.
     */
    public LruCache(long expiryAccessNanos, long expiryWriteNanos, long maxSize) {
        boolean bounded;
        this.expiryAccessNanos = expiryAccessNanos;
        this.expiryWriteNanos = expiryWriteNanos;
        this.maxSize = maxSize;
        if (maxSize >= 0) {
            bounded = true;
        } else {
            bounded = false;
        }
        this.bounded = bounded;
        boolean accessInfinite = TimeChecks.isInfinite(expiryAccessNanos);
        this.expireAfterAccess = !accessInfinite;
        boolean writeInfinite = TimeChecks.isInfinite(expiryWriteNanos);
        this.expireAfterWrite = !writeInfinite;
        // created and dropped at once
        new ConcurrentHashMap<>();
        new ReentrantLock();
        this.accessQueue = !accessInfinite ? new EvictionQueue() : null;
        // A bounded cache gets a write queue even with no write expiry, because put runs size
        // eviction through it.
        this.writeQueue = (!writeInfinite || bounded) ? new EvictionQueue() : null;
    }

    public final Object get(Object key) {
        CacheEntry entry = (CacheEntry) this.store.entries.get(key);
        if (entry != null) {
            // An expired hit drains the active queues and then falls through to return null, so
            // its value is not returned.
            if (isExpired(entry)) {
                drainExpired();
            } else {
                // Only the write-expiry stamp is refreshed here, moved forward by the time elapsed
                // since it. Unlike recordAccess, get leaves the access-expiry stamp alone.
                if (this.expireAfterWrite) {
                    ValueHolder accessTimeHolder = entry.accessTimeHolder;
                    TimeValue lastAccess = (TimeValue) accessTimeHolder.value;
                    Object current;
                    do {
                        current = accessTimeHolder.value;
                    } while (!accessTimeHolder.compareAndSet(current, lastAccess.plus(TimeValue.elapsedSince(lastAccess.raw))));
                }
                EvictionQueue evictionQueue = this.writeQueue;
                if (evictionQueue != null) {
                    evictionQueue.add(entry);
                }
                return entry.valueHolder.value;
            }
        }
        return null;
    }

    public final void put(Object key, Object value) {
        drainExpired();
        CacheEntry entry = (CacheEntry) this.store.entries.get(key);
        if (entry != null) {
            recordAccess(entry);
            // An existing entry keeps its holders, and only the value is replaced, after its
            // stamps are refreshed.
            entry.valueHolder.value = value;
        } else {
            // touches TimeBase before its start reading is used
            int marker = TimeBase.marker;
            // A new entry's two stamps share this one reading, so both expiry clocks start
            // together.
            TimeValue now = new TimeValue(System.nanoTime() - TimeBase.start);
            ValueHolder valueHolder = new ValueHolder();
            valueHolder.value = value;
            ValueHolder accessTimeHolder = new ValueHolder();
            accessTimeHolder.value = now;
            ValueHolder writeTimeHolder = new ValueHolder();
            writeTimeHolder.value = now;
            CacheEntry newEntry = new CacheEntry(key, valueHolder, accessTimeHolder, writeTimeHolder);
            recordAccess(newEntry);
            this.store.entries.put(key, newEntry);
        }
        if (this.bounded) {
            TaskExecutor writeQueue = this.writeQueue;
            if (writeQueue != null) {
                // Each pass gives the write queue one CacheTask, and the loop ends only once the
                // map holds at most maxSize entries. With maxSize 2 and three entries, it loops
                // until one is gone.
                while (this.store.entries.size() > this.maxSize) {
                    writeQueue.execute(new CacheTask(this, 1));
                }
                return;
            }
            throw new IllegalStateException("Required value was null.");
        }
    }

    /**
     * Refreshes the stamp of each active expiry, then enqueues the entry on each queue that
     * exists. put calls it before a new entry enters the map.
     */
    public final void recordAccess(CacheEntry entry) {
        if (this.expireAfterWrite) {
            ValueHolder accessTimeHolder = entry.accessTimeHolder;
            TimeValue lastAccess = (TimeValue) accessTimeHolder.value;
            Object current;
            do {
                current = accessTimeHolder.value;
            } while (!accessTimeHolder.compareAndSet(current, lastAccess.plus(TimeValue.elapsedSince(lastAccess.raw))));
        }
        if (this.expireAfterAccess) {
            ValueHolder writeTimeHolder = entry.writeTimeHolder;
            TimeValue lastWrite = (TimeValue) writeTimeHolder.value;
            Object current2;
            do {
                current2 = writeTimeHolder.value;
            } while (!writeTimeHolder.compareAndSet(current2, lastWrite.plus(TimeValue.elapsedSince(lastWrite.raw))));
        }
        EvictionQueue writeQueue = this.writeQueue;
        if (writeQueue != null) {
            writeQueue.add(entry);
        }
        EvictionQueue accessQueue = this.accessQueue;
        if (accessQueue != null) {
            accessQueue.add(entry);
        }
    }

    public final void drainExpired() {
        // A queue is drained only when its expiry is active, so a write queue kept just for the
        // size cap is skipped.
        for (EvictionQueue queue : (ArrayList<EvictionQueue>) ListUtils.filterNotNull(new EvictionQueue[]{this.expireAfterAccess ? this.accessQueue : null, this.expireAfterWrite ? this.writeQueue : null})) {
            queue.execute(new QueueTask(queue, this, 0));
        }
    }

    /**
     * A stamp of 100 plus expiryWriteNanos 50 gives a deadline of 150. An elapsedSince result of 0
     * there is not negative, so expiry includes the deadline itself. The write check runs first.
     */
    public final boolean isExpired(CacheEntry entry) {
        if (this.expireAfterWrite) {
            TimeValue expiresAt = ((TimeValue) entry.accessTimeHolder.value).plus(this.expiryWriteNanos);
            if (!TimeChecks.isNegative(TimeValue.elapsedSince(expiresAt.raw))) {
                return true;
            }
        }
        if (!this.expireAfterAccess) {
            return false;
        }
        TimeValue expiresAt2 = ((TimeValue) entry.writeTimeHolder.value).plus(this.expiryAccessNanos);
        return !TimeChecks.isNegative(TimeValue.elapsedSince(expiresAt2.raw));
    }
}
