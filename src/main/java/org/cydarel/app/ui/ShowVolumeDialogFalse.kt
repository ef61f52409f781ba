/*
 * Callback that hides the volume dialog by setting the shared visibility state to false.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal class ShowVolumeDialogFalse(
    private val showVolumeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = false
    }
}
