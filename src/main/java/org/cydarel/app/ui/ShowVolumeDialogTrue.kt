/*
 * Callback that opens the volume dialog by setting the shared visibility state to true.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal class ShowVolumeDialogTrue(
    private val showVolumeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = true
    }
}
