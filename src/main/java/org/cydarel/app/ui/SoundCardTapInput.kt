/*
 * Hooks a sound card's tap gestures: long press goes to a SoundCardLongPressHandler built from
 * showTitleMenu and batch mode, while a tap passes item.sound to onToggle.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.soundCardTapInput(
    isBatchSelectMode: Boolean,
    showTitleMenu: MutableState<Boolean>,
    isSelected: Boolean,
    canSelect: Boolean,
    onToggle: (Any?) -> Unit,
    item: SoundItem
) {
    detectTapGestures(
        onLongPress = SoundCardLongPressHandler(showTitleMenu, isBatchSelectMode) as (Offset) -> Unit,
        onTap = {
            if (isBatchSelectMode) {
                // In batch mode a tap counts only if the card is selected or canSelect is true;
                // otherwise it is ignored.
                if (isSelected || canSelect) {
                    onToggle(item.sound)
                }
            } else {
                onToggle(item.sound)
            }
        }
    )
}
