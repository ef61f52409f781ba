/*
 * Callback that hides the volume dialog by setting its shared flag to false.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal class ShowVolumeDialogOff(private val showVolumeDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = false
    }
}
