/*
 * Clears the view's keepScreenOn flag when its DisposableEffect is disposed.
 */
package org.cydarel.app.ui.flipclock

class KeepScreenOnDisposable(
    private val view: android.view.View
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
    }
}
