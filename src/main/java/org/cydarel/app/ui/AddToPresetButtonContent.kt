/*
 * Draws a centered icon-and-label row that fills its container. Tapping it sorts the playing items
 * into local sounds and remote ids and passes both lists to the caller. If neither kind is
 * present, it shows a short toast instead. LocalAudio items go into neither list, so a selection
 * made only of them leads to the toast.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager

@Composable
internal fun AddToPresetButtonContent(
    playingSounds: List<FloatingPlayItem>,
    onAddToPreset: (List<AudioManager.Sound>, List<String>) -> Unit,
    context: Context,
    contentColor: Color
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickable { handleAddToPreset(playingSounds, onAddToPreset, context) }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the text label beside it is what names the
        // action.
        Icon(Icons.Default.Add, null, Modifier.size(18.dp), contentColor)
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.add_to_preset),
            color = contentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

private fun handleAddToPreset(
    playingSounds: List<FloatingPlayItem>,
    onAddToPreset: (List<AudioManager.Sound>, List<String>) -> Unit,
    context: Context
) {
    // Only Local items give a Sound here, and the order matches playingSounds.
    val allSounds = playingSounds.mapNotNull { item ->
        when (item) {
            is FloatingPlayItem.Local -> item.sound
            is FloatingPlayItem.Remote -> null
            is FloatingPlayItem.LocalAudio -> null
        }
    }
    // Remote items give only their sound id, not the whole sound object.
    val remoteIds = playingSounds.mapNotNull { item ->
        when (item) {
            is FloatingPlayItem.Local -> null
            is FloatingPlayItem.Remote -> item.sound.id
            is FloatingPlayItem.LocalAudio -> null
        }
    }
    // For example, two LocalAudio items leave both lists empty, so the toast shows and the
    // callback is never called.
    if (allSounds.isEmpty() && remoteIds.isEmpty()) {
        Toast.makeText(
            context,
            context.getString(R.string.no_playing_sounds),
            Toast.LENGTH_SHORT
        ).show()
    } else {
        // Either list may be empty here: one Local item and no Remote items gives ([sound], []).
        onAddToPreset(allSounds, remoteIds)
    }
}
