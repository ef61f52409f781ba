/*
 * Returns the key of the item at index; an index out of range throws.
 */
package org.cydarel.app.ui

internal fun ItemKeyAt(
    index: Int,
    items: List<FloatingPlayItem>,
    key: (FloatingPlayItem) -> Any
): Any = key(items[index])
