package org.cydarel.app.ui

import android.content.Context
import android.content.res.Resources
import org.cydarel.app.R

/**
 * The animated background behind the main screen: one of five, or none. Each has its animation,
 * a still thumbnail and a name.
 */
enum class BackgroundSelection(val resourceId: Int?, val thumbnailResId: Int?, val titleResId: Int) {
    None(null, null, R.string.no_background),
    Background1(R.drawable.bg_animation_1, R.drawable.bg_animation_1_thumb_png, R.string.background_1),
    Background2(R.drawable.bg_animation_2, R.drawable.bg_animation_2_thumb_png, R.string.background_2),
    Background3(R.drawable.bg_animation_3, R.drawable.bg_animation_3_thumb_png, R.string.background_3),
    Background4(R.drawable.bg_animation_4, R.drawable.bg_animation_4_thumb_png, R.string.background_4),
    Background5(R.drawable.bg_animation_5, R.drawable.bg_animation_5_thumb_png, R.string.background_5);

    /** Whether the animation's drawable is present in this build. */
    fun isResourceValid(context: Context): Boolean {
        val id = resourceId ?: return false
        return try {
            context.resources.getResourceTypeName(id) == "drawable"
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
