/*
 * Centers a filled check icon, tinted with the given color and sized by iconSize, inside whatever
 * space its caller provides.
 */
package org.cydarel.app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import org.cydarel.app.R

@Composable
internal fun EnhancedColorButtonIcon(
    context: Context,
    onPrimaryContainer: Color,
    iconSize: State<Dp>,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // The label is looked up from the string resource on each composition, so unlike the check
        // in ColorButtonContent, this icon is read out by screen readers.
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = context.getString(R.string.selected),
            modifier = Modifier
                .size(iconSize.value),
            tint = onPrimaryContainer
        )
    }
}
