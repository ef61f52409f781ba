/*
 * Keeps one preset icon lambda as a shared field, drawn from a drawable resource.
 */
package org.cydarel.app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import org.cydarel.app.R

internal object ComposableSingletonsSoundsScreenKt {
    @JvmField
    val presetIcon: @Composable (() -> Unit) = @Composable {
        // The description is a literal, not a string resource, so it does not change with the
        // locale.
        Icon(
            painter = painterResource(R.drawable.grass_24px),
            contentDescription = "预设",
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
