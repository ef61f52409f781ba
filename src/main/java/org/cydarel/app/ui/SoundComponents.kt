/*
 * Draws three animated Compose pieces: a bar visualizer, a chevron and a Lottie empty-state view.
 * The visualizer holds three Animatable heights, drives them from a coroutine keyed on the playing
 * flag and reads them inside a Canvas, so each animation frame redraws the bars. The chevron is a
 * fixed vector path that is scaled to fit and then rotated by state. The empty state builds a
 * palette from the Material colour scheme in HCT space, and applyThemeColorCallbacks installs it
 * into the Lottie view each time the AndroidView update block runs.
 */
package org.cydarel.app.ui

import android.content.Context
import android.view.animation.Animation
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.materialkolor.hct.Hct
import com.materialkolor.ktx.toHct
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cydarel.app.R

@Composable
fun AudioVisualizer(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    color: Color = MaterialTheme.colorScheme.primary,
    barCount: Int = 3,
) {
    // Each height is a fraction of the canvas height, starting at the 0.25 resting level. remember
    // keeps the Animatable across recompositions so a running animation is not restarted.
    val bar1Height = remember { Animatable(0.25f) }
    val bar2Height = remember { Animatable(0.25f) }
    val bar3Height = remember { Animatable(0.25f) }

    // When isPlaying changes, the previous effect's coroutine is cancelled, and with it any
    // running infinite animations, before the new branch starts.
    LaunchedEffect(isPlaying) {
        if (isPlaying) {
            // Each bar pulses on its own, slightly staggered
            launch {
                // Reverse repeat swings the value 0.25 → 1 → 0.25 forever. The three periods (400,
                // 450 and 500 ms) differ, so the bars drift in and out of phase rather than moving
                // together.
                bar1Height.animateTo(
                    1f, infiniteRepeatable(animation = tween(400, easing = EaseInOut), repeatMode = RepeatMode.Reverse)
                )
            }
            launch {
                delay(75)
                bar2Height.animateTo(
                    1f, infiniteRepeatable(animation = tween(450, easing = EaseInOut), repeatMode = RepeatMode.Reverse)
                )
            }
            launch {
                delay(150)
                bar3Height.animateTo(
                    1f, infiniteRepeatable(animation = tween(500, easing = EaseInOut), repeatMode = RepeatMode.Reverse)
                )
            }
        } else {
            // animateTo suspends until it finishes, so these run one after another: about 200 ms
            // each, 600 ms in all, with bar 1 settling first. Calling animateTo also cancels any
            // animation still running on that Animatable.
            bar1Height.animateTo(0.25f, tween(200, easing = EaseInOut))
            bar2Height.animateTo(0.25f, tween(200, easing = EaseInOut))
            bar3Height.animateTo(0.25f, tween(200, easing = EaseInOut))
        }
    }

    Canvas(modifier = modifier) {
        val barSpacing = 3.dp.toPx()
        // The gaps between bars are subtracted before dividing. For example, at 24 px wide with 3
        // px spacing and three bars, each bar is (24 − 6) / 3 = 6 px.
        val barWidth = (size.width - (barCount - 1) * barSpacing) / barCount
        val minH = size.height * 0.25f
        val maxH = size.height
        val heights = listOf(bar1Height.value, bar2Height.value, bar3Height.value)

        for (i in 0 until barCount) {
            // Maps the animated fraction into the minH..maxH band. On a 100 px canvas, 0.5 gives
            // 75 × 0.5 + 25 = 62.5 px. The resting value 0.25 gives 43.75 px, not minH.
            val barHeight = (maxH - minH) * heights[i].coerceIn(0.25f, 1f) + minH
            val x = i * (barWidth + barSpacing)
            // Subtracting the height from the canvas height keeps every bar anchored to the bottom
            // edge, so bars grow upward.
            val y = size.height - barHeight
            drawRoundRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barWidth / 2, barWidth / 2)
            )
        }
    }
}

@JvmName("CustomChevronIcon")
@Composable
fun CustomChevronIcon(
    expanded: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
    direction: ChevronDirection = ChevronDirection.VERTICAL
) {
    Canvas(modifier = modifier) {
        // The path points are written in a 532 × 149 coordinate box. Taking the smaller of the two
        // scale factors fits the whole box without distortion, and the offsets centre it. On a 24
        // × 24 canvas, the scale is about 0.0451, the drawn height is about 6.7 px and offsetY is
        // about 8.6 px.
        val originalW = 532f
        val originalH = 149f
        val scaleX = size.width / originalW
        val scaleY = size.height / originalH
        val scale = minOf(scaleX, scaleY)
        val offsetX = (size.width - originalW * scale) / 2f
        val offsetY = (size.height - originalH * scale) / 2f

        fun x(value: Float) = value * scale + offsetX
        fun y(value: Float) = value * scale + offsetY

        // As written, the outline has its apex at the top centre and its two arms sloping down to
        // the sides. It is a closed, rounded stroke shape that is filled, not stroked.
        val path = Path().apply {
            moveTo(x(223.598f), y(6.42769f))
            cubicTo(
                x(251.054f), y(-2.14256f),
                x(280.469f), y(-2.14257f),
                x(307.925f), y(6.42769f)
            )
            lineTo(x(502.378f), y(67.1259f))
            cubicTo(
                x(524.256f), y(73.9555f),
                x(536.456f), y(97.2288f),
                x(529.627f), y(119.107f)
            )
            cubicTo(
                x(522.797f), y(140.986f),
                x(499.524f), y(153.186f),
                x(477.645f), y(146.356f)
            )
            lineTo(x(283.193f), y(85.6572f))
            cubicTo(
                x(271.842f), y(82.114f),
                x(259.681f), y(82.114f),
                x(248.33f), y(85.6572f)
            )
            lineTo(x(53.8777f), y(146.356f))
            cubicTo(
                x(31.9991f), y(153.186f),
                x(8.72577f), y(140.986f),
                x(1.89622f), y(119.107f)
            )
            cubicTo(
                x(-4.93322f), y(97.2288f),
                x(7.26671f), y(73.9555f),
                x(29.1452f), y(67.1259f)
            )
            lineTo(x(223.598f), y(6.42769f))
            close()
        }

        // Rotate the chevron around the canvas centre
        val rotationAngle = when (direction) {
            // An unrotated path points up. VERTICAL turns it to point down when expanded, and
            // HORIZONTAL turns it ±90° so it points sideways.
            ChevronDirection.VERTICAL -> if (expanded) 180f else 0f
            ChevronDirection.HORIZONTAL -> if (expanded) 90f else -90f
        }

        val centerX = size.width / 2f
        val centerY = size.height / 2f

        // At 0° the path is drawn as is, which skips building a matrix and copying the path.
        if (rotationAngle != 0f) {
            val matrix = Matrix()
            matrix.reset()
            // Translate, rotate and then translate back, so the rotation pivots on the canvas
            // centre. Without the translations it would pivot on the top-left corner and the
            // chevron would swing off the canvas.
            matrix.translate(centerX, centerY)
            matrix.rotateZ(rotationAngle)
            matrix.translate(-centerX, -centerY)

            val rotatedPath = Path()
            rotatedPath.addPath(path, Offset.Zero)
            rotatedPath.transform(matrix)
            drawPath(rotatedPath, color)
        } else {
            drawPath(path, color)
        }
    }
}

@Composable
fun EmptyStateAnimation(
    modifier: Modifier = Modifier,
    size: Dp = 240.dp
) {
    val colorScheme = MaterialTheme.colorScheme

    // HCT tone runs from 0 (black) to 100 (white), so a background tone below 50 counts as a dark
    // theme.
    val isDark = colorScheme.background.toHct().tone < 50.0

    val scheme = colorScheme
    val primaryHct = scheme.primary.toHct()

    // Each tone keeps the primary hue but caps the chroma and sets its own tone for dark or light
    // themes, so the palette follows the theme's hue without becoming too saturated.
    val colorTone1 = Color(
        Hct.from(primaryHct.hue, primaryHct.chroma.coerceAtMost(35.0), if (isDark) 55.0 else 45.0).toInt()
    )
    val colorTone3 = Color(
        Hct.from(primaryHct.hue, primaryHct.chroma.coerceAtMost(32.0), if (isDark) 62.0 else 65.0).toInt()
    )
    val colorTone4 = Color(
        Hct.from(primaryHct.hue, primaryHct.chroma.coerceAtMost(30.0), if (isDark) 68.0 else 75.0).toInt()
    )

    val colorTone2 = if (isDark) {
        Color(Hct.from(primaryHct.hue, primaryHct.chroma.coerceAtMost(35.0), 28.0).toInt())
    } else {
        Color(Hct.from(primaryHct.hue, primaryHct.chroma.coerceAtMost(20.0), 96.0).toInt())
    }

    val secHct = scheme.secondary.toHct()
    // Unlike the other tones, this one keeps the secondary colour's own tone and caps only its
    // chroma.
    val colorTone5 = Color(
        Hct.from(secHct.hue, secHct.chroma.coerceAtMost(28.0), secHct.tone).toInt()
    )

    // These tones are the scheme colours with alpha lowered, and dark themes get higher opacity.
    val colorTone6 = scheme.onSurface.copy(alpha = if (isDark) 0.87f else 0.60f)
    val colorTone8 = scheme.onSurfaceVariant.copy(alpha = if (isDark) 0.70f else 0.50f)
    val colorTone9 = scheme.surfaceVariant.copy(alpha = if (isDark) 0.50f else 0.30f)
    val colorTone7 = if (isDark) {
        scheme.onSurfaceVariant.copy(alpha = 0.6f)
    } else {
        scheme.outline
    }

    // The caller's modifier is applied first, then the fixed size. Every colour is recomputed on
    // each recomposition and passed into update, which re-applies the callbacks to the existing
    // view.
    AndroidView(
        factory = ValueMapper(13) as (Context) -> LottieAnimationView,
        modifier = modifier.then(
            Modifier.size(size)
        ),
        update = { view ->
            applyThemeColorCallbacks(
                colorTone1,
                colorTone2,
                colorTone3,
                colorTone5,
                colorTone4,
                colorTone6,
                colorTone8,
                colorTone9,
                primaryHct,
                isDark,
                colorTone7,
                view
            )
        }
    )
}

fun createEmptyStateView(context: Context): LottieAnimationView {
    return LottieAnimationView(context).apply {
        // Loads the raw Lottie resource, sets it to loop without end and starts playing as soon as
        // the view is built.
        setAnimation(R.raw.empty_state)
        repeatCount = Animation.INFINITE
        playAnimation()
    }
}

private fun applyThemeColorCallbacks(
    colorTone1: Color,
    colorTone2: Color,
    colorTone3: Color,
    colorTone5: Color,
    colorTone4: Color,
    colorTone6: Color,
    colorTone8: Color,
    colorTone9: Color,
    primaryHct: Hct,
    isDark: Boolean,
    colorTone7: Color,
    view: LottieAnimationView
) {
    // The "**" key path matches every element of the composition, so this colour callback covers
    // all fill colours in the animation.
    view.addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR,
        ThemeColorCallback(
            colorTone1.toArgb(),
            colorTone3.toArgb(),
            colorTone4.toArgb(),
            colorTone5.toArgb(),
            colorTone2.toArgb(),
            colorTone6.toArgb(),
            colorTone8.toArgb(),
            colorTone9.toArgb(),
            primaryHct,
            isDark
        )
    )

    // Rebuilds the ARGB int from the Compose alpha and the low 24 RGB bits. For example, alpha 0.6
    // becomes (0.6 × 255).toInt() = 153, which is 0x99 in the top byte.
    val strokeColor = if (colorTone7.alpha < 1f) {
        val alpha = (colorTone7.alpha * 255).toInt()
        val rgb = colorTone7.toArgb() and 0xFFFFFF
        (alpha shl 24) or rgb
    } else {
        colorTone7.toArgb()
    }

    // Every stroke in the animation gets one fixed colour through a plain LottieValueCallback.
    view.addValueCallback(
        KeyPath("**"),
        LottieProperty.STROKE_COLOR,
        LottieValueCallback<Int>(strokeColor)
    )

    // Requests a redraw so the new callbacks take effect at once, without waiting for the next
    // animation frame.
    view.invalidate()
}
