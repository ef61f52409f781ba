package org.cydarel.app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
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
        onLongPress = {
            if (!isBatchSelectMode) {
                // Long press opens the title menu only outside batch mode.
                showTitleMenu.value = true
            }
        },
        onTap = {
            if (isBatchSelectMode) {
                // In batch mode deselecting always works, but selecting needs canSelect.
                if (isSelected || canSelect) {
                    onToggle(item.sound)
                }
            } else {
                onToggle(item.sound)
            }
        }
    )
}
