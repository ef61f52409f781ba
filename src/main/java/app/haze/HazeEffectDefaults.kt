/*
 * Resolves the blur radius, tints and input scale a HazeEffect actually uses. It falls back from
 * the effect's own value to its style, and then to the style read from the composition local.
 */
package app.haze

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object HazeEffectDefaults {

    /**
     * Built on first access through DefaultValueFactory kind 1.
     */
    val defaultEffect = lazy(DefaultValueFactory(kind = 1))

    fun inputScaleFactor(effect: HazeEffect): Float {
        val blurRadius = effectiveBlurRadius(effect = effect)

        return when (effect.inputScale) {
            NoInputScale -> 1.0f
            // A blur of 10.dp gives 0.3334f, so the effect draws at about a third of its size,
            // while 6.dp gives 1.0f.
            AutoInputScale -> if (blurRadius >= 7.dp) 0.3334f else 1.0f
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * NaN marks an unspecified Dp, so the last fallback is returned even when it is NaN too.
     */
    fun effectiveBlurRadius(effect: HazeEffect): Dp {
        var r = effect.blurRadius
        if (r.value.isNaN()) {
            r = effect.style.blurRadius
        }
        if (r.value.isNaN()) {
            return effect.compositionLocalStyle.blurRadius
        }
        return r
    }

    /**
     * An empty list counts as unset.
     */
    fun effectiveTints(effect: HazeEffect): List<HazeTint> {
        val perStyle = effect.style.tints.takeIf { it.isNotEmpty() }
        val base = effect.compositionLocalStyle.tints.takeIf { it.isNotEmpty() }
        return perStyle ?: base ?: emptyList()
    }
}
