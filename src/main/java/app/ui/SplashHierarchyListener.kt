/*
 * Waits for a SplashScreenView to be added to the decor view, computes its root view's window
 * insets, and then detaches itself from the decor view.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

class SplashHierarchyListener(
    val splashController: SplashController,
    val activity: Activity,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        // Other children leave the listener in place, so it keeps waiting until a splash view
        // arrives.
        if (child !is SplashScreenView) {
            return
        }

        val windowInsets = WindowInsets.Builder().build()
        // The Rect starts at the widest bounds and serves as the out parameter that
        // computeSystemWindowInsets writes the local insets into.
        val localInsets = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        val decorViewInsets = child.rootView.computeSystemWindowInsets(windowInsets, localInsets)

        // The outcome of this inset check is not kept.
        if (windowInsets === decorViewInsets) {
            localInsets.isEmpty
        }
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View, child: View?) {}
}
