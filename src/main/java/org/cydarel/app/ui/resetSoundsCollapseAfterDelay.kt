/*
 * After a brief suspension, sets the given floating-button collapse flag back to false, leaving it
 * raised only momentarily.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetSoundsCollapseAfterDelay(
    shouldCollapseFloatingButton: MutableState<Boolean>
) {
    // Cleared 100 ms later; cancelling the coroutine first leaves it set.
    delay(100)
    shouldCollapseFloatingButton.value = false
}
