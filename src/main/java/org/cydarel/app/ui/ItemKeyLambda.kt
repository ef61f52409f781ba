/*
 * Maps a list index to the key of items[index].
 */
package org.cydarel.app.ui

private class ItemKeyLambda(
    private val key: (SoundItem) -> Any,
    private val items: List<SoundItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
