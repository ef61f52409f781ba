/*
 * Holds two composable lambdas that are created once and reused. Each draws a 40 dp icon tinted
 * with the current theme's primary color, and has no content description, so screen readers treat
 * it as decorative.
 */
package org.cydarel.app.ui.breathing

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsBreathingScreen {

    /**
     * The help icon comes from the auto-mirrored set, so it flips in right-to-left layouts.
     */
    internal val helpIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.HelpOutline,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The tint is read from MaterialTheme during composition, so it follows theme changes.
     */
    internal val lightModeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.LightMode,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
