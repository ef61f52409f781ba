/*
 * Maps a list index to the content type of items[index].
 */
package org.cydarel.app.ui

private class ItemContentTypeLambda(
    private val contentType: (SoundItem) -> Any?,
    private val items: List<SoundItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
