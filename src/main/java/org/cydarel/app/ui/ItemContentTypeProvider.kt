/*
 * Turns a lazy-list index into a content type by looking up the item at that index.
 */
package org.cydarel.app.ui

internal class ItemContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
