/*
 * Switches the activity to the theme named by postSplashScreenTheme, then installs a listener on
 * the decor view so the splash view is handled when it is added.
 */
package app.ui

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.splashscreen.R

class SplashController(
    val activity: Activity,
) {

    val hierarchyListener = SplashHierarchyListener(this, activity)

    fun install() {
        val theme = activity.theme
        val typedValue = TypedValue()
        // A resourceId of 0 means no resource was resolved, so the current theme is kept.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
            activity.setTheme(typedValue.resourceId)
        }

        val decorView = activity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(hierarchyListener)
    }
}
