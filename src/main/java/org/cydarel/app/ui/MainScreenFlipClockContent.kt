/*
 * Shows the flip clock as a pushed destination; invoking the content object passes FlipClockScreen
 * nothing but a back action built on the shared navigator.
 */
package org.cydarel.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.ui.flipclock.FlipClockScreen

/**
 * The flip clock page.
 */
class MainScreenFlipClockContent(
    private val navigator: CydaRelNavigator
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back only pops the shared navigator; the clock screen gets no modifier or padding.
        val onBack = NavigatorAction(navigator, 8) as () -> Unit
        // The clock receives none of MainScreen's shared states.
        FlipClockScreen(
            onBackClick = onBack
        )
    }
}
