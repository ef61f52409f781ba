/*
 * Keeps one placeholder lambda that runs in a ColumnScope and draws a faded add icon, centred in
 * the space it fills.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSoundsScreenContentKt {
    @JvmField
    val lambda1: @Composable (ColumnScope.() -> Unit) = @Composable {
        // fillMaxSize makes the box take all the space the column gives it, so the icon stays
        // centred at any size.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Alpha 0.25 keeps a quarter of the theme colour's opacity, so the icon shows as a
            // faint hint.
            Icon(
                imageVector = Icons.Filled.AddCircle,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.25f)
            )
        }
    }
}
