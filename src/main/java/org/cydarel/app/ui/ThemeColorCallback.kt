package org.cydarel.app.ui

import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback
import com.materialkolor.hct.Hct
import com.materialkolor.ktx.toHct
import kotlin.math.abs
import kotlin.math.min

/**
 * Maps each Lottie color into the theme palette. Checks run in a fixed order and the first match
 * wins, so reordering them changes the output.
 */
class ThemeColorCallback(
    private val darkColor: Int,
    private val mediumColor: Int,
    private val lightColor: Int,
    private val secondaryColor: Int,
    private val backgroundColor: Int,
    private val darkGrayColor: Int,
    private val mediumGrayColor: Int,
    private val lightGrayColor: Int,
    private val primaryHct: Hct,
    private val isDarkMode: Boolean
) : LottieValueCallback<Int>() {

    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
        // Get the current color from the Lottie animation
        val argbColor = frameInfo.startValue ?: frameInfo.endValue ?: return mediumColor

        // Calculate luminance
        val r = (argbColor ushr 16) and 0xFF
        val g = (argbColor ushr 8) and 0xFF
        val b = argbColor and 0xFF
        // Rec. 601 weights scaled to 0..1; alpha is masked off. Example: (255,0,0) gives 0.299.
        val luminance = (0.299 * r + 0.587 * g + 0.114 * b) / 255.0

        val maxC = maxOf(r, g, b)
        val minC = minOf(r, g, b)
        // HSV-style saturation; black counts as 0 to avoid dividing by zero. Example:
        // (200,100,100) gives 0.5.
        val saturation = if (maxC == 0) 0.0 else (maxC - minC).toDouble() / maxC.toDouble()

        // 1. Neutrals: low-saturation greys of medium luminance map to the gray shades.
        if (saturation < 0.15 && luminance > 0.15 && luminance < 0.85) {
            return when {
                luminance < 0.35 -> darkGrayColor
                luminance < 0.65 -> mediumGrayColor
                else -> lightGrayColor
            }
        }
        
        // Pale, slightly tinted areas map to the background color
        val isBackgroundCondition = if (isDarkMode) {
            (luminance > 0.6 && saturation >= 0.15 && saturation < 0.5) ||
            (luminance >= 0.4 && saturation >= 0.15 && saturation < 0.3)
        } else {
            // Light mode
            (luminance > 0.7 && saturation >= 0.15 && saturation < 0.5)
        }
        
        // Tested before the luminance bands, so pale tints never become dark or accent shades.
        if (isBackgroundCondition) {
            return backgroundColor
        }

        // 2. Deep Shadows / Very Dark Lines
        if (luminance < 0.25) {
            // Greys at or below 0.15 luminance fail the neutral test and land here too.
            return darkColor
        }

        // 3. Primary Accent & Details
        if (luminance < 0.55) {
            // Check hue distance to primary color
            return try {
                val currentHct = Color(argbColor).toHct()
                val hueDiff = abs(currentHct.hue - primaryHct.hue)
                // Due to hue wrap-around (0 & 360 are same), calculate shortest distance
                val angleDiff = min(hueDiff, 360.0 - hueDiff)
                
                // Example: hues 350 and 10 differ by 340, shortest distance 20, so mediumColor.
                if (angleDiff < 30.0) {
                    // Very close to primary -> use medium shade of primary
                    mediumColor
                } else {
                    // Hue is different -> use secondary
                    secondaryColor
                }
            } catch (e: Exception) {
                // If HCT conversion throws, fall back to the medium primary shade.
                mediumColor
            }
        }

        // 4. Primary Highlight / Surface
        // Dark mode uses the medium shade, light mode the light shade.
        if (luminance < 0.75) {
            // Reached only for luminance from 0.55 up to below 0.75.
            return if (isDarkMode) {
                mediumColor
            } else {
                lightColor
            }
        }

        // 5. Pure Highlights / Reflections
        return lightColor
    }
}
