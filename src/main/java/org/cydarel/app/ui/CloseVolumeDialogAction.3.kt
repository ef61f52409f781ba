package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

/**
 * Hides the volume dialog; counterpart of OpenVolumeDialogAction on the same state.
 */
internal class CloseVolumeDialogAction(
    private val showVolumeDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showVolumeDialogState.value = false
    }
}
