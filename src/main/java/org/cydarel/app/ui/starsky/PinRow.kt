/*
 * Draws a pin row whose icon, tint, label and text color all switch on isPinned. When it is true,
 * the row shows a filled pin and the cancel_default text in primary. When it is false, it shows an
 * outlined pin tinted onSurfaceVariant and the set_as_default text in onSurface.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

@Composable
internal fun RemoteSoundCardPinRow(isPinned: Boolean, context: Context) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both branches use the PushPin image from two icon sets, so the filled and outlined
        // styles are the only visual difference.
        val icon = if (isPinned) Icons.Filled.PushPin else Icons.Outlined.PushPin
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (isPinned) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The pin state is labeled as being the default, so a pinned card offers cancel_default
        // and an unpinned one offers set_as_default.
        val text = if (isPinned)
            context.getString(R.string.cancel_default) else 
                context.getString(R.string.set_as_default)
        Text(
            text = text,
            color = if (isPinned) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
