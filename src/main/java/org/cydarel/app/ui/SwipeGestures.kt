/*
 * Turns horizontal drags into tab changes by summing drag deltas in a shared float, then judging
 * the total when the drag ends. The total is always reset on end and cancel, so each gesture is
 * measured on its own.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal suspend fun PointerInputScope.swipeGestures(
    selectedItem: MutableIntState
) {
    // One reference is shared by the drag, end and cancel callbacks.
    val dragOffset = Ref.FloatRef()
    detectHorizontalDragGestures(
        onHorizontalDrag = DispatchLambda(dragOffset, 3) as (PointerInputChange, Float) -> Unit,
        onDragEnd = {
            settleSwipe(this, dragOffset, selectedItem)
        },
        // A cancelled drag leaves nothing behind for the next one.
        onDragCancel = {
            dragOffset.element = 0f
        }
    )
}

// A drag wider than a quarter of the width moves one tab along the order 1, 2, 4, 3.
private fun settleSwipe(
    scope: PointerInputScope,
    dragOffset: Ref.FloatRef,
    selectedItem: MutableIntState
) {
    // For a width of 1000 pixels the threshold is 250, so a 300 pixel drag counts.
    val threshold = scope.size.width * .25f
    when {
        // A positive total steps back toward tab 1; from tab 1 nothing changes. Dragging +300 on
        // tab 3 selects 4.
        dragOffset.element > threshold -> {
            when (selectedItem.intValue) {
                2 -> selectedItem.intValue = 1
                3 -> selectedItem.intValue = 4
                4 -> selectedItem.intValue = 2
            }
        }

        // A negative total steps forward toward tab 3; from tab 3 nothing changes.
        dragOffset.element < -threshold -> {
            when (selectedItem.intValue) {
                1 -> selectedItem.intValue = 2
                2 -> selectedItem.intValue = 4
                4 -> selectedItem.intValue = 3
            }
        }
    }
    dragOffset.element = 0f
}

internal fun accumulateDrag(
    dragOffset: Ref.FloatRef,
    change: PointerInputChange,
    dragAmount: Float
) {
    // Adds each signed delta, so back-and-forth motion cancels out.
    dragOffset.element += dragAmount
}
