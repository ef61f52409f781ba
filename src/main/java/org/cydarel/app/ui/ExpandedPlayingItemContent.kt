/*
 * Draws one row of the expanded playing list by taking the item at index and passing it to
 * FloatingPlayItemView with a remove action bound to that item. The row shares removingIds with
 * the action: the action adds ids to it, and this row reads it to mark itself as being removed.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import org.cydarel.app.audio.AudioManager

@Composable
internal fun LazyItemScope.ExpandedPlayingItemContent(
    items: List<FloatingPlayItem>,
    index: Int,
    audioManager: AudioManager,
    contentColor: Color,
    containerColor: Color,
    removingIds: MutableState<Set<String>>
) {
    val item = items[index]
    val isRemoving = item.id in removingIds.value
    // Keyed on item, so a new action is built when a different item lands at this index.
    val onRemove = remember(item) { RemoveItemAction(item, removingIds) }
    FloatingPlayItemView(
        item = item,
        audioManager = audioManager,
        contentColor = contentColor,
        containerColor = containerColor,
        isRemoving = isRemoving,
        onRemove = onRemove
    )
}
