/*
 * Maps a list index to the key of that item; an index outside the list throws.
 */
package org.cydarel.app.ui

/**
 * itemKey 함수 클래스
 */
internal class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
