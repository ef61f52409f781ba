/*
 * Packs many small adapters into one Function1, with the constructor argument choosing which one
 * invoke runs. Each branch first casts its input to the type it expects, so a mismatched argument
 * throws ClassCastException before any work. Some branches read colours from a DynamicScheme or
 * step from a ContextWrapper to its base context. Others read or set fields on navigation-related
 * objects, build 700 ms fade transitions, or test single characters. The last branches forward to
 * small UI helpers. An instance never changes its selector, so each object behaves as one fixed
 * function.
 */
package app.color.functions

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.K_2
import androidx.lifecycle.viewmodel.CreationExtras
import com.materialkolor.dynamiccolor.MaterialDynamicColors
import com.materialkolor.scheme.DynamicScheme
import org.cydarel.app.convertFlag
import org.cydarel.app.ui.components.applyBackgroundAlpha
import org.cydarel.app.ui.components.createBackgroundView
import org.cydarel.app.ui.components.emptyTabIndicatorPlacement

/**
 * arg is read on every call and never changes, so it decides which branch runs for this instance's
 * whole life.
 */
class NavFunctionSwitch(@JvmField val arg: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (arg) {
        0 -> {
            val scheme = value as DynamicScheme
            MaterialDynamicColors.B0(scheme)
        }
        1 -> {
            val scheme = value as DynamicScheme
            MaterialDynamicColors.R0(scheme)
        }
        2 -> {
            val context = value as Context
            // Returns null for a plain Context, so a caller that applies this repeatedly stops
            // stepping once it reaches a non-wrapper.
            if (context is ContextWrapper) context.baseContext else null
        }
        3 -> {
            val context = value as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        4 -> {
            value as CreationExtras
            c0.k()
        }
        5 -> {
            value as c0.r_2
            value.d
        }
        6 -> {
            value as c0.r_2
            if (value is c0.t_2) {
                val graphImpl = value.g
                graphImpl.o(graphImpl.b)
            } else null
        }
        7 -> {
            value as c0.A_2
            value.b = true
            Unit
        }
        8 -> {
            value as CreationExtras
            d0.a_2(K_2.b(value))
        }
        9 -> {
            value as AnimatedContentTransitionScope<*>
            // Both fade branches use the same 700 ms tween, so incoming and outgoing content
            // animate for equal durations.
            fadeIn(animationSpec = tween(700))
        }
        10 -> {
            value as AnimatedContentTransitionScope<*>
            fadeOut(animationSpec = tween(700))
        }
        11 -> {
            value as c0.d_2
            value.g
        }
        // There is no cast here, so any type is accepted; the result is true only for null.
        12 -> value == null
        13 -> {
            value as CreationExtras
            f0.b_2(K_2.b(value))
        }
        14 -> {
            value as c0.r_2
            // Gives d back only when d.g.b equals c.b. If d is null the result is null on either
            // path.
            if (value.d?.g?.b == value.c.b) value.d else null
        }
        15 -> {
            value as c0.r_2
            if (value.d?.g?.b == value.c.b) value.d else null
        }
        16 -> {
            value as c0.A_2
            value.c = true
            Unit
        }
        17 -> {
            value as c0.r_2
            value.c.b
        }
        18 -> {
            value as Char
            value == '-'
        }
        19 -> {
            value as Char
            value == '-'
        }
        20 -> {
            value as Char
            // Accepts the separator in either case, so "T" and "t" both match.
            value == 'T' || value == 't'
        }
        21 -> {
            value as Char
            value == ':'
        }
        22 -> {
            value as Char
            value == ':'
        }
        23 -> {
            value as Char
            // The range is ASCII only, so other Unicode digits such as Arabic-Indic ones are
            // rejected.
            value in '0'..'9'
        }
        24 -> {
            value as O0.g_2
            // The first cast throws for anything that is not O0.g_2. The safe cast then yields
            // null, rather than throwing, when the value is not also i1.t_2.
            value as? i1.t_2
        }
        25 -> {
            // Identity: the argument is returned unchanged, whatever its type.
            value
        }
        26 ->{
            value as Boolean
            convertFlag(value)
        }

        27 ->{
            value as GraphicsLayerScope
            applyBackgroundAlpha(value)
        }

        28 ->{
            value as Context
            createBackgroundView(value)
        }
        else ->{
            // Handles selector 29 and every other unlisted value, negatives included, so an
            // unknown selector always ends up here.
            value as Placeable.PlacementScope
            emptyTabIndicatorPlacement(value)
        }
    }
}
