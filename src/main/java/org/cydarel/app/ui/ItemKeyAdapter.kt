/*
 * Turns an item-based key function into an index-based one by reading items[index]; out-of-range
 * indexes throw.
 */
package org.cydarel.app.ui

import kotlin.jvm.internal.Lambda

/**
 * Index-to-key adapter; returned keys must be unique within the grid.
 */
class ItemKeyAdapter<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
