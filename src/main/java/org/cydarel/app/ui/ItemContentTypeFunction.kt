/*
 * Maps a list index to the content type of that item; an index outside the list throws.
 */
package org.cydarel.app.ui

/**
 * itemContentType 함수 클래스
 */
internal class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
