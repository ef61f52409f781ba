/*
 * Callback that shows the volume dialog by setting its shared flag to true.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal class ShowVolumeDialogOn(private val showVolumeDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = true
    }
}
