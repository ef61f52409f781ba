/*
 * Hands the pin and favourite flags and callbacks unchanged to SoundCardMenuItems, adding only a
 * dismiss action built by StateActionLambda kind 23 over the given menu flag. It adds no layout,
 * so it must run inside a ColumnScope.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.SoundCardMenuSectionOtherColumns(
    isPinned: Boolean,
    isFavorite: Boolean,
    onPinnedChange: (Boolean) -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    showTitleMenu: MutableState<Boolean>
) {
    // onDismiss clears showTitleMenu, the same flag a long press on the card sets, so the menu
    // closes.
    SoundCardMenuItems(
        isPinned = isPinned,
        isFavorite = isFavorite,
        onPinnedChange = onPinnedChange,
        onFavoriteChange = onFavoriteChange,
        onDismiss = StateActionLambda(23, showTitleMenu) as () -> Unit
    )
}
