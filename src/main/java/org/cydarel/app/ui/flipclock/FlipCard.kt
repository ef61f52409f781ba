/*
 * Draws zero-padded numbers as large bold text on translucent, rounded tiles for a clock face.
 * FlipCard centers one value on a tile. FlipCardWithSeconds puts the same centered tile under a
 * second, smaller value pinned to the bottom-right corner. The caller picks the font, the size and
 * a vertical nudge, and the colors come from the current MaterialTheme.
 */
package org.cydarel.app.ui.flipclock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The tile has no size of its own, so without a size in the modifier the box just wraps the text.
 */
@Composable
fun FlipCard(digit: Int, family: FontFamily = FontFamily.Monospace, offsetY: Int = 0, fontSize: Int = 240, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(
                    alpha = 0.2f
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = digit.toString().padStart(2, '0'),
            modifier = Modifier.offset(y = offsetY.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = family
            )
        )
    }
}

@Composable
fun FlipCardWithSeconds(
    first: Int,
    second: Int,
    family: FontFamily = FontFamily.Monospace,
    offsetY: Int = 0,
    fontSize: Int = 240,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize makes the tile cover the outer box, so the outer modifier must give it a
        // bounded size.
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = first.toString().padStart(2, '0'),
                modifier = Modifier.offset(y = offsetY.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = family
                )
            )
        }
        // Declared after the tile, so it draws on top; it keeps a fixed 36sp and ignores both
        // fontSize and offsetY.
        Text(
            text = second.toString().padStart(2, '0'),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = 0.dp, end = 16.dp, top = 0.dp, bottom = 8.dp),
            style = MaterialTheme.typography.displayLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = family
            )
        )
    }
}
