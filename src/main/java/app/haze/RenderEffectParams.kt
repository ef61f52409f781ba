/*
 * Bundles the inputs of one render effect. Because it is a data class, two sets of inputs compare
 * field by field; mask and progressive may be null.
 */
package app.haze

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

data class RenderEffectParams(
    val blurRadius: Dp,
    val noiseFactor: Float,
    val tints: List<HazeTint>,
    val tintAlphaModulate: Float,
    val contentSize: Size,
    val contentOffset: Offset,
    val mask: Brush?,
    val progressive: Brush?,
)
