/*
 * Draws a "done" label followed by a check icon in one horizontal row, in two forms. The class's
 * Content uses onPrimaryContainer colors, labelLarge type, padding and full height. The top-level
 * function keeps only the row layout and takes its styling from the surrounding content.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

/**
 * Only the Context is captured, and it is used just to resolve the label string.
 */
internal class DoneRowContent(
    private val context: Context,
) {

    @Composable
    fun Content() {
        // Padding comes before fillMaxHeight, so the row together with its padding fills the
        // available height. Items are centered vertically with 4dp between them.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                context.getString(R.string.done),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelLarge,
            )
            // A null description makes accessibility services skip the icon. The text beside it
            // carries the meaning.
            Icon(
                Icons.Default.Done,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}

/**
 * Shows the same text and icon as Content but sets no padding, fill or explicit colors. Color and
 * text style are therefore inherited from where it is placed.
 */
@Composable
internal fun DoneRowPlainContent(context: Context) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(context.getString(R.string.done))
        Icon(Icons.Filled.Done, contentDescription = null, modifier = Modifier.size(18.dp))
    }
}
