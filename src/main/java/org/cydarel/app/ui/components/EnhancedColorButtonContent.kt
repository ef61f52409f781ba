/*
 * Draws a 40dp disc of the given color and, when selected, overlays a circular Surface in
 * primaryContainer that holds the check from EnhancedColorButtonIcon. Theme colors and the Context
 * arrive as parameters and are passed on unchanged. The ColumnScope receiver means it can only be
 * called inside a Column's content.
 */
package org.cydarel.app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Silences the warning on the cast of the ColorDrawAction result to a DrawScope lambda in
 * drawBehind.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ColumnScope.EnhancedColorButtonContent(
    color: Color,
    selected: Boolean,
    primaryContainer: Color,
    containerSize: State<Dp>,
    context: Context,
    onPrimaryContainer: Color,
    iconSize: State<Dp>,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Because this box is clipped to a circle, a containerSize larger than 40dp is cropped at
        // the disc edge.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .drawBehind(ColorDrawAction(color.value.toLong(), 2) as DrawScope.() -> Unit),
            contentAlignment = Alignment.Center
        ){
            if (selected) {
                // containerSize is read during composition, so a change in its value recomposes
                // this function.
                Surface(
                    modifier = Modifier
                        .size(containerSize.value),
                    shape = CircleShape,
                    color = primaryContainer
                ) {
                    EnhancedColorButtonIcon(context, onPrimaryContainer, iconSize)
                }
            }
        }


    }
}
