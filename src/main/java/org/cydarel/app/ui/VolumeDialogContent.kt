/*
 * Composable body of the volume dialog for one sound: a caption, a slider bound to the shared
 * volume state, and a row with the 0% floor and the current percentage. Each slider change is
 * written into currentVolume, which recomposes the slider and the percentage label. The same value
 * is also sent at once to the audio manager under this sound's id, so the volume changes while the
 * dialog is still open.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.model.SoundMetadata

internal class VolumeDialogContent(
    private val context: Context,
    private val audioManager: AudioManager,
    private val sound: SoundMetadata,
    private val currentVolume: MutableState<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = context.getString(R.string.adjust_volume),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // steps = 19 adds 19 stops inside 0..1, giving 21 positions 0.05 apart: 0, 0.05, 0.10,
            // up to 1.
            Slider(
                value = currentVolume.value,
                onValueChange = VolumeDialogContent@{ newVolume ->
                    currentVolume.value = newVolume
                    // Runs on every change event during a drag, not only on release, so playback
                    // follows the thumb.
                    audioManager.setRemoteVolume(sound.id, newVolume)
                },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..1f,
                steps = 19
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Fixed label for the bottom of the range, placed at the left end by SpaceBetween.
                Text(
                    text = "0%",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The percentage is truncated by toInt, not rounded, so any fractional part is
                // dropped; 0.55 is shown as 55%.
                Text(
                    text = "${(currentVolume.value * 100).toInt()}%",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
