/*
 * Draws a favorite row whose icon, tint, label and text color all switch on isFavorite. When it is
 * true, the row shows a filled star and the cancel_favorite text in primary. When it is false, it
 * shows an outlined star tinted onSurfaceVariant and the favorite text in onSurface.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

@Composable
internal fun RemoteSoundCardFavoriteRow(isFavorite: Boolean, context: Context) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and both colors below each test isFavorite on their own, so any change to one
        // branch must be matched in the others to keep the row consistent.
        val icon = if (isFavorite) Icons.Filled.Star else Icons.Filled.StarOutline
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The text names the opposite of the current state, for example cancel_favorite for a card
        // that is already a favorite.
        val text = if (isFavorite) 
            context.getString(R.string.cancel_favorite) else 
                context.getString(R.string.favorite)
        Text(
            text = text,
            color = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
