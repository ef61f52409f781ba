/*
 * Holds a private Composable lambda for an icon slot that draws the light bulb drawable, centred
 * and tinted with the theme's primary colour.
 */
package org.cydarel.app.novel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

/**
 * Same layout as the Menu slot, but the image comes from an app drawable resource.
 */
private val NovelLightIcon: (@Composable () -> Unit) = @Composable {
    // Filling the slot lets Center alignment place the icon in its middle. The tint replaces the
    // drawable's own colours, so the bulb follows the theme.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The size is fixed at 24dp, whatever the drawable's own dimensions.
        Icon(
            painter = painterResource(R.drawable.light_24px),
            contentDescription = "灯泡",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
