package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

private class CloseVolumeDialogAction(
    private val showVolumeDialog: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Dismisses the volume dialog by clearing the state that shows it.
     */
    override operator fun invoke() {
        showVolumeDialog.value = false
    }
}
