/*
 * Holds a tint as a color plus the blend mode used to draw it; as a data class, two tints with
 * equal parts compare equal.
 */
package app.haze

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color

data class HazeTint(val color: Color, val blendMode: BlendMode) {

    companion object {
        /**
         * The default has an unspecified color and source-over blending.
         */
        val Default = HazeTint(Color.Unspecified, BlendMode.SrcOver)
    }
}
