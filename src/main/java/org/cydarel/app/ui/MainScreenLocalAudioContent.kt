/*
 * Shows the local audio list as a pushed, full-size destination with a back action on the shared
 * navigator; MainScreen's openLocalAudio is what pushes it.
 */
package org.cydarel.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import org.cydarel.app.navigation.CydaRelNavigator

/**
 * The local audio page.
 */
class MainScreenLocalAudioContent(
    private val navigator: CydaRelNavigator
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike the favourites page, no paddingValues are applied, so the local audio screen
        // fills the whole area.
        val modifier = Modifier.fillMaxSize()
        val onBack = NavigatorAction(navigator, 6) as () -> Unit
        // The screen receives nothing but its modifier and the back action.
        LocalAudioScreen(modifier = modifier, onBack = onBack)
    }
}
