/*
 * Pulses a shared flag true for 100 milliseconds, then clears it.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showCollapseFloatingButton(
    shouldCollapseFloatingButton: MutableState<Boolean>
) {
    shouldCollapseFloatingButton.value = true
    // Holding true briefly lets observers see the change before the reset.
    delay(100)
    shouldCollapseFloatingButton.value = false
}
