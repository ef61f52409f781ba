package org.cydarel.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.preferences.PreferencesManager

/**
 * The launch reminder: names the sounds that played when the app was last left and offers to
 * play them again. Nothing recorded shows nothing.
 */
@Composable
fun RecentPlayDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val context = LocalContext.current
    val names = remember {
        PreferencesManager.getRecentPlayingSounds(context).map { key ->
            AudioManager.Sound.fromName(key)?.displayNameRes?.let { context.getString(it) }
                ?: AudioResourceManager.getInstance(context).getSoundMetadata(key)?.name
                ?: key
        }
    }
    if (names.isEmpty()) return
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(imageVector = Icons.Filled.History, contentDescription = null) },
        title = { Text(stringResource(R.string.recent_play)) },
        text = { Text(names.joinToString(", ")) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.play)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
