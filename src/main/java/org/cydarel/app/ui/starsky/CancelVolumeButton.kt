/*
 * Draws a text button for the volume dialog that is labelled by CancelButtonText inside the
 * button's row scope, and whose click sets the shared showVolumeDialog flag to false.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CancelVolumeButton(
    private val showVolumeDialog: MutableState<Boolean>,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = { showVolumeDialog.value = false }) {
            CancelButtonText(context)(this)
        }
    }
}
