/*
 * Returns the content type of the item at index by applying contentType to it.
 */
package org.cydarel.app.ui

private fun ItemContentTypeAt(
    index: Int,
    items: List<FloatingPlayItem>,
    contentType: (FloatingPlayItem) -> Any?
): Any? = contentType(items[index])
