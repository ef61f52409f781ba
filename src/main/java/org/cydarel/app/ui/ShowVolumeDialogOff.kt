package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

/**
 * Closes the volume dialog. This is the counterpart of ShowVolumeDialogOn.
 */
private class ShowVolumeDialogOff(private val showVolumeDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = false
    }
}
