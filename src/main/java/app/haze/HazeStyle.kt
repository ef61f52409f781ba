/*
 * The defaults (unspecified color and blur radius, empty tints) act as unset markers, so
 * HazeEffectDefaults falls back to another style.
 */
package app.haze

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class HazeStyle(
    val backgroundColor: Color = Color.Unspecified,
    val tints: List<HazeTint> = emptyList<HazeTint>(),
    val blurRadius: Dp = Dp.Unspecified,
    val noiseFactor: Float = -1.0f,
    val fallbackTint: HazeTint = HazeTint.Default,
) {

    companion object {

        val DEFAULT = HazeStyle()
    }
}
