/*
 * Shows the quote history as a pushed destination. Invoking the content object builds a back
 * action on the shared navigator and a collapse callback on the shared flag, then passes both to
 * QuoteHistoryScreen.
 */
package org.cydarel.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.quote.QuoteHistoryScreen

/**
 * The quote history page.
 */
class MainScreenQuoteHistoryContent(
    private val navigator: CydaRelNavigator,
    private val shouldCollapseFloatingButton: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onBack = NavigatorAction(navigator, 7) as () -> Unit
        // The same true-then-false pulse as the favourites page, so a second request is a fresh
        // change.
        val onCollapse: () -> Unit = {
            shouldCollapseFloatingButton.value = true
            CoroutineScope(Dispatchers.Main).launch { resetFloatingButtonCollapse(shouldCollapseFloatingButton) }
        }
        // Unlike the favourites page, no modifier or padding is passed, so layout is left entirely
        // to QuoteHistoryScreen.
        QuoteHistoryScreen(onBack = onBack, onCollapseFloatingButton = onCollapse)
    }
}
