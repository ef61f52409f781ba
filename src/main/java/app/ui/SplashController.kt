package app.ui

import A0.k
import android.util.TypedValue
import android.view.ViewGroup
import org.cydarel.app.MainActivity

class SplashController(
    activity: MainActivity,
) : k(activity, 3) {

    val hierarchyListener = SplashHierarchyListener(this, activity)

    /**
     * Resolves the theme first, then watches the decor view so the splash view is seen when
     * attached.
     */
    override fun v() {
        val activity = c as MainActivity
        val resolveTheme = activity.theme
        w(resolveTheme, TypedValue())

        val decorView = activity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(hierarchyListener)
    }
}
