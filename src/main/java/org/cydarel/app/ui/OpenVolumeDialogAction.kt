/*
 * Opens the volume dialog by setting the shared flag that controls whether it is shown to true.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal class OpenVolumeDialogAction(
    private val showVolumeDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showVolumeDialogState.value = true
    }
}
