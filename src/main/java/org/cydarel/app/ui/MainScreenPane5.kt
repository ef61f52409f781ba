package org.cydarel.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.quote.QuoteHistoryScreen

/**
 * 第5块 - QuoteHistory
 */
class MainScreenPane5(
    private val navigator: CydaRelNavigator,
    private val shouldCollapseFloatingButton: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onBack: () -> Unit = { navigator.popBackStack() }
        // Only raises the flag; unlike pane 3, no collapse action is launched here.
        val onCollapse = { shouldCollapseFloatingButton.value = true }
        QuoteHistoryScreen(onBack = onBack, onCollapseFloatingButton = onCollapse)
    }
}
