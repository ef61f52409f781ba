/*
 * Draws a fixed 24 dp volume icon labelled with the adjust_volume string. The auto-mirrored vector
 * flips in right-to-left layouts. Because the caller passes in the Context, the label follows that
 * Context's configuration, and getString runs on every recomposition.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

@Composable
fun SoundCardVolumeIconAnimated(context: Context) {
    // The label is read from Context resources, so screen readers get localized text. The tint
    // follows the theme's primary color.
    androidx.compose.material3.Icon(
        imageVector = Icons.AutoMirrored.Filled.VolumeUp,
        contentDescription = context.getString(R.string.adjust_volume),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}
