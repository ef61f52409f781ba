/*
 * Draws a circular swatch built from one hue, with an optional check badge. The base color's HCT
 * hue is reused at chroma 40 for tones 80, 90 and 60: tone 80 fills the 48dp disc, and the lighter
 * and darker tones cover its lower-left and lower-right quarters. When selected, a centered circle
 * sized by containerSize holds a check sized by iconSize.
 */
package org.cydarel.app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import com.materialkolor.hct.Hct
import com.materialkolor.ktx.toHct

/**
 * Silences the warning on the casts of ColorDrawAction results to DrawScope lambdas, which the
 * compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ColorButtonContent(
    baseColor: Color,
    selected: Boolean,
    containerSize: State<Dp>,
    iconSize: State<Dp>,
) {
    // Tonal variants of the base hue at a fixed chroma
    val baseHct = baseColor.toHct()
    // Only the hue is taken from baseColor, so two colors that share a hue but differ in chroma or
    // tone give identical swatches.
    val tone80Color = Color(Hct.from(baseHct.hue, 40.0, 80.0).toInt())
    val tone90Color = Color(Hct.from(baseHct.hue, 40.0, 90.0).toInt())
    val tone60Color = Color(Hct.from(baseHct.hue, 40.0, 60.0).toInt())

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The clip comes before drawBehind and the children, so the background and the square 24dp
        // surfaces are all cut to the disc outline.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .drawBehind(ColorDrawAction(tone80Color.value.toLong(), 0) as DrawScope.() -> Unit)
                .align(Alignment.Center),
        ) {
            // Two 24dp squares in the bottom corners of the 48dp box together cover its lower
            // half, and the parent clip rounds their outer edges.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .size(24.dp),
                color = tone90Color,
            ) {}
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(24.dp),
                color = tone60Color,
            ) {}

            if (selected) {
                // This is read here because the draw action is not composable and cannot access
                // MaterialTheme.
                val primaryContainer = MaterialTheme.colorScheme.primaryContainer
                // Reading the size states during composition makes this function recompose
                // whenever either value changes.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clip(CircleShape)
                        .size(containerSize.value)
                        .drawBehind(ColorDrawAction(primaryContainer.value.toLong(), 1) as DrawScope.() -> Unit),
                ){
                    // With a null contentDescription, accessibility services treat this check as
                    // decorative.
                    Icon(
                        modifier = Modifier
                            .size(iconSize.value)
                            .align(Alignment.Center),
                        imageVector = Icons.Outlined.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
        }
    }
}
