/*
 * Builds a callback that adds the item's id to the shared removing set; because it is a set,
 * repeated calls keep a single entry.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

fun RemoveItemAction(
    item: FloatingPlayItem,
    removingIds: MutableState<Set<String>>
) = {
    removingIds.value = removingIds.value + item.id
}
