/*
 * Renders the font selector's cancel label from a string resource, in the theme's onSurface color
 * at 70% opacity so it is dimmer than full-strength text.
 */
package org.cydarel.app.ui.flipclock

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.cydarel.app.R

class FontSelectorCancelText(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = context.getString(R.string.flip_clock_cancel),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
        )
    }
}
