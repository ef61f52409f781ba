/*
 * Waits 100 ms, then clears the collapse flag in the caller's coroutine.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetFloatingButtonCollapse(shouldCollapseFloatingButton: MutableState<Boolean>) {
    delay(100L)
    shouldCollapseFloatingButton.value = false
}
