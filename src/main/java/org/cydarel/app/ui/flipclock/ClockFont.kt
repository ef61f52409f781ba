/*
 * Lists the flip clock's digit fonts. Each entry pairs a display name and a description string
 * resource with a FontFamily that is built once. The entry's name is what the view model saves as
 * the chosen font.
 */
package org.cydarel.app.ui.flipclock

import androidx.annotation.StringRes
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.cydarel.app.R

/**
 * The flip clock's digit fonts, one card each in the font selector.
 */
enum class ClockFont(
    val displayName: String,
    @get:StringRes val descriptionResId: Int,
    val fontFamily: FontFamily
) {
    BEBAS_NEUE("Bebas Neue", R.string.flip_clock_font_bebas_neue_desc, FontFamily(Font(R.font.bebas_neue))),
    OSWALD("Oswald", R.string.flip_clock_font_oswald_desc, FontFamily(Font(R.font.oswald_bold, FontWeight.Bold)))
}
