/*
 * Turns a grid index into a stable key by applying key to that item.
 */
package org.cydarel.app.ui

// 按索引取出列表项，并返回其 key
internal class FavoriteItemsKeyLookup<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
