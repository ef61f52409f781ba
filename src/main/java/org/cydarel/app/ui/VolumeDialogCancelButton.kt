/*
 * Composable for the volume dialog's cancel button: a text button with the localized cancel label.
 * Clicking it hides the dialog through ShowVolumeDialogFalse.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.cydarel.app.R

internal class VolumeDialogCancelButton(
    private val showVolumeDialog: MutableState<Boolean>,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new callback is built on each recomposition, but each one wraps the same state holder.
        TextButton(onClick = ShowVolumeDialogFalse(showVolumeDialog)) {
            Text(context.getString(R.string.cancel))
        }
    }
}
