package org.cydarel.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a rounded, tinted panel with a thin border. */
// Named for Java: its Dp and Color parameters would otherwise mangle the JVM name the restart class calls.
@JvmName("BlurredBackground")
@Composable
fun BlurredBackground(
    modifier: Modifier = Modifier,
    blur: Dp = 32.dp,
    tint: Color = Color.White.copy(alpha = 0.85f),
    borderColor: Color = Color.White.copy(alpha = 0.2f)
) {
    // The blur value serves as the corner radius for both clip and border, so the 0.5dp border,
    // drawn after the tint, follows the clipped edge.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(blur))
            .background(tint)
            .border(
                width = 0.5.dp,
                color = borderColor,
                shape = RoundedCornerShape(blur)
            )
    )
}
