/*
 * Holds a private Composable lambda for an icon slot that draws the Material Menu glyph at a
 * reduced size.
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
 * Smaller 20dp Menu icon, tinted onPrimaryContainer so it stays readable on a primary-container
 * background.
 */
private val NovelSmallMenuIcon: (@Composable () -> Unit) = @Composable {
    // Filling the parent lets Center alignment place the icon in its middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The explicit 20dp replaces Icon's default 24dp, so the glyph stays small even though its
        // Box fills the slot.
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "菜单",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
