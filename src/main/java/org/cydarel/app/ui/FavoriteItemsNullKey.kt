/*
 * Returns null for any item, leaving lazy-list keys to their default index-based behaviour.
 */
package org.cydarel.app.ui

@Suppress("FunctionName")
internal object FavoriteItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
