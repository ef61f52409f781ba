/*
 * Holds a private Composable lambda for an icon slot that draws the Material Menu glyph.
 */
package org.cydarel.app.novel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws a 24dp Menu icon in the theme's primary colour, centred in whatever space the caller gives
 * this slot.
 */
private val NovelMenuIcon: (@Composable () -> Unit) = @Composable {
    // Filling the parent lets Center alignment place the icon in its middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The size modifier keeps the glyph at 24dp even when the surrounding Box is much larger.
        // The contentDescription gives screen readers a label for it.
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "菜单",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
