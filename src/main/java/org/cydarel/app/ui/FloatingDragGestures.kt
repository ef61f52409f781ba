/*
 * Handles dragging of the floating play control. Drag start and end switch isDragging, and drag
 * movement goes to FloatingDragCallback. On release the control snaps to the nearer side, its
 * vertical offset is clamped, the position is saved, and haptic feedback plays. The offset and
 * side states are shared with the caller, which reads them to place the control.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import org.cydarel.app.preferences.PreferencesManager

internal suspend fun PointerInputScope.detectFloatingPlayDrag(
    isDragging: MutableState<Boolean>,
    density: Density,
    screenWidthPx: Float,
    minY: Float,
    maxY: Float,
    context: Context,
    haptic: HapticFeedback,
    offsetX: MutableFloatState,
    collapsedWidth: Dp,
    isOnLeft: MutableState<Boolean>,
    offsetY: MutableFloatState,
) {
    // On release the side is picked by comparing the control's horizontal center with the screen
    // midpoint. For example, on a 1080px screen with a 168px collapsed width, an offsetX of 400
    // gives 484 < 540, so the control goes left and offsetX becomes 0. The clamp runs before the
    // save, so the saved Y always lies within minY..maxY.
    detectDragGestures(
        onDragStart = {
            isDragging.value = true
        },
        onDragEnd = {
            isDragging.value = false
            // Snap to the nearer horizontal edge and keep the vertical position in bounds
            val currentX = offsetX.floatValue
            val halfCollapsedWidth = with(density) { collapsedWidth.toPx() / 2 }
            isOnLeft.value = currentX + halfCollapsedWidth < screenWidthPx / 2
            offsetX.floatValue = if (isOnLeft.value) 0f else screenWidthPx
            offsetY.floatValue = offsetY.floatValue.coerceIn(minY, maxY)
            PreferencesManager.saveFloatingButtonPosition(
                context,
                offsetY.floatValue,
                isOnLeft.value
            )
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        },
        onDrag = FloatingDragCallback(0, offsetX, offsetY) as (PointerInputChange, Offset) -> Unit
    )
}
