/*
 * Hides the volume dialog by setting its shared visibility state to false.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal class CloseVolumeDialogAction(
    private val showVolumeDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        showVolumeDialogState.value = false
    }
}
