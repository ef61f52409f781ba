/*
 * Supplies a 24 dp filled volume icon, mirrored for right-to-left layouts, tinted with the theme's
 * primary color and labelled with the localized volume string.
 */
package org.cydarel.app.ui.starsky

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

/**
 * Returned as a lambda so a caller can drop it into an icon slot.
 */
@Composable
internal fun RemoteSoundCardVolumeIcon(
    context: Context
): @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.VolumeUp,
        contentDescription = context.getString(R.string.adjust_volume),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}
