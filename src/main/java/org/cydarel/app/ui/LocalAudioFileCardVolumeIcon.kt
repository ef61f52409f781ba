/*
 * Draws a 24 dp volume-up icon tinted with the theme's primary color. Its accessibility
 * description is read from the adjust_volume string resource through the context given at
 * construction.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

class LocalAudioFileCardVolumeIcon(private val context: Context) {
    @Composable
    operator fun invoke() {
        // The AutoMirrored icon flips horizontally in right-to-left layouts.
        Icon(
            Icons.AutoMirrored.Filled.VolumeUp,
            contentDescription = context.getString(R.string.adjust_volume),
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
