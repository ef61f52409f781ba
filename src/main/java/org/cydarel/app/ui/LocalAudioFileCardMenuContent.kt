/*
 * Renders one dropdown menu item that toggles a favorite flag. Its star icon, tint and label all
 * follow the current isFavorite value: filled and primary-colored when set, outlined when not.
 * Clicking runs a remembered handler built from the callback, flag and menu state. The companion's
 * toggle passes the negated flag to the callback and then hides the menu by writing false to
 * showMenu, mirroring LocalAudioFileCardLongPress, which writes true to its showMenu.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

class LocalAudioFileCardMenuContent(
    private val onFavoriteChange: (Boolean) -> Unit,
    private val isFavorite: Boolean,
    private val context: Context,
    private val showMenu: MutableState<Boolean>
) {
    companion object {
        fun onFavoriteToggle(
            onFavoriteChange: (Boolean) -> Unit,
            isFavorite: Boolean,
            showMenu: MutableState<Boolean>
        ) { // Toggle favorite state using callback
            // For example, isFavorite true sends false to the callback, which is called before the
            // menu is closed.
            onFavoriteChange(!isFavorite)
            // Close menu
            showMenu.value = false
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The remember keys are the callback and the flag, so a new handler is built whenever
        // either one changes.
        val onClick = remember(onFavoriteChange, isFavorite) {
            ScopedStateLambda(onFavoriteChange, isFavorite, showMenu, 1) as () -> Unit
        }
        DropdownMenuItem(text = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                Icon(
                    if (isFavorite) Icons.Default.Star else Icons.Outlined.StarOutline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The label uses cancel_favorite when the item is already a favorite and favorite
                // otherwise.
                Text(text = context.getString(if (isFavorite) R.string.cancel_favorite else R.string.favorite),
                    color = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }, onClick = onClick)
    }
}
