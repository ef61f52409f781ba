/*
 * Keeps one volume icon lambda as a shared field, reused by every caller.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

internal object ComposableSingletonsLocalAudioScreenKt {
    @JvmField
    val volumeIcon: @Composable (() -> Unit) = @Composable {
        // The label comes from a string resource, so it follows the device locale. The tint reads
        // the current theme's primary colour when the icon is composed, not when the field is
        // built.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.VolumeUp,
            contentDescription = stringResource(R.string.adjust_volume),
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
