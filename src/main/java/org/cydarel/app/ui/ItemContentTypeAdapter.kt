/*
 * Turns an item-based content-type function into the index form a grid calls, by looking up
 * items[index].
 */
package org.cydarel.app.ui

import kotlin.jvm.internal.Lambda

/**
 * Index-based content type; items must be the list the grid counted.
 */
class ItemContentTypeAdapter<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
