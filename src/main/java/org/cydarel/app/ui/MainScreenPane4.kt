package org.cydarel.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import org.cydarel.app.navigation.CydaRelNavigator

/**
 * 第4块 - Local Audio
 */
class MainScreenPane4(
    private val navigator: CydaRelNavigator
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike pane 3, no paddingValues are applied, so the local audio screen fills the whole
        // area.
        val modifier = Modifier.fillMaxSize()
        val onBack = NavigatorAction(navigator, 6) as () -> Unit
        LocalAudioScreen(modifier = modifier, onBack = onBack)
    }
}
