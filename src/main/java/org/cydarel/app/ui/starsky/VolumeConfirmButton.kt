/*
 * Draws the volume dialog's confirm button, labelled through OkButtonText. It also defines
 * onVolumeAdjusted, which hides the dialog and then shows a short toast.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class VolumeConfirmButton(
    private val context: Context,
    private val showVolumeDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = ContextStateAction(context, showVolumeDialog, 1) as () -> Unit) {
            OkButtonText(context)(this)
        }
    }
}

/**
 * The flag is cleared first, so the dialog state is reset before the toast is queued.
 */
internal fun onVolumeAdjusted(context: Context, showVolumeDialog: MutableState<Boolean>) {
    showVolumeDialog.value = false
    Toast.makeText(context, "音量已调节", Toast.LENGTH_SHORT).show()
}
