/*
 * Draws the body of the volume dialog: a caption, a slider bound to the shared volume state, and a
 * row of percentage labels. Slider moves go through volume.volumeChangeHandler together with
 * localAudioPlayer and audio. The middle label reads volume.value, so it is redrawn whenever that
 * state changes, whoever changes it. The context is only used to look up the caption string
 * resource.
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
import org.cydarel.app.audio.LocalAudioPlayer

/**
 * 音频卡片详情弹窗中的音量调节内容
 */
internal class FavoriteScreenVolumeContent(
    private val context: Context,
    private val volume: MutableState<Float>,
    private val localAudioPlayer: LocalAudioPlayer,
    private val audio: LocalAudioFile,
) {
    @Composable
    operator fun invoke() {
        // The slider covers 0f..1f with steps = 19, which gives 21 stops spaced 0.05 apart (0,
        // 0.05, …, 1). The volume value is therefore expected to stay in that range.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 音量标签
            Text(
                text = context.getString(R.string.adjust_volume),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // 音量滑块
            Slider(
                value = volume.value,
                onValueChange = volume.volumeChangeHandler(localAudioPlayer, audio),
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..1f,
                steps = 19
            )

            // 音量百分比
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // These fixed end labels match the slider's 0f..1f range and do not change with
                // the volume.
                Text(
                    "0%",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // toInt truncates, so 0.35 shows as 35%, but a float stored as 0.34999 would show
                // 34%.
                Text(
                    "${(volume.value * 100).toInt()}%",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary
                )
                // Upper bound label. It pairs with the 0% label through SpaceBetween, which keeps
                // the current value centred between the two ends.
                Text(
                    "100%",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
