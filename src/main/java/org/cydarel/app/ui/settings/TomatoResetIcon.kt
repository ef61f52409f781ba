/*
 * Supplies a composable lambda drawing the standard refresh icon, described for accessibility by
 * the localized tomato_reset string.
 */
package org.cydarel.app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R

/**
 * Held as a value so it can be passed directly into composable slot parameters.
 */
internal val TomatoResetIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Refresh, stringResource(R.string.tomato_reset))
}
