package app.util.pool

import java.util.Collections

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
class SimplePool<T : Any> {
    /**
     * Holds either an Array of fixed capacity or a List from a secondary constructor. acquire and
     * release cast it to Array, so they need the maxPoolSize form.
     */
    @JvmField
    val items: Any

    /**
     * Slots from 0 until size hold pooled instances; later slots are null.
     */
    @JvmField
    var size = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        size = 0
        items = arrayOfNulls<Any>(maxPoolSize)
    }

    /**
     * Gets an instance from the pool if one is available.
     *
     * @return A pooled instance, or null if the pool is empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun acquire(): T? {
        // Last in, first out. The slot is cleared so the pool keeps no reference to an acquired
        // instance.
        if (size > 0) {
            val lastPooledIndex = size - 1
            val pool = items as Array<Any?>
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    /**
     * Return an instance to the pool.
     *
     * @param instance The instance to return.
     * @throws IllegalStateException If the instance is already in the pool.
     */
    @Suppress("UNCHECKED_CAST")
    fun release(instance: Any) {
        val pool = items as Array<Any?>
        // Compares by identity, so equal but distinct objects are both accepted.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // When the pool is full the instance is dropped without error.
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    /**
     * Creates an instance that holds the given list.
     *
     * @param items The list to hold.
     */
    constructor(items: ArrayList<T?>) {
        size = 0
        this.items = items
    }

    /** Creates an instance that holds a list with a single null element. */
    constructor() {
        size = 1
        items = Collections.singletonList<Any?>(null)
    }
}
