package org.cydarel.app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Consumes every change of the next pointer event in the initial pass
private suspend fun AwaitPointerEventScope.consumePointerEvents() {
    // The Initial pass runs before child handlers, so consuming here keeps the event from reaching
    // them.
    val event = awaitPointerEvent(PointerEventPass.Initial)
    event.changes.forEach { it.consume() }
}
