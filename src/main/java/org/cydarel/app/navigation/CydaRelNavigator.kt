/*
 * Wraps a NavHostController with one method per secondary screen. Each of these methods goes
 * through navigateTo with a route constant from the companion. popBackStack returns to the entry
 * below, but only when one exists.
 */
package org.cydarel.app.navigation

import androidx.navigation.NavHostController

/**
 * The app's navigation over one NavHostController: the main tabs are the start route, and each
 * other screen is pushed on top of it and left with popBackStack.
 */
class CydaRelNavigator(private val navController: NavHostController) {

    fun getNavController(): NavHostController = navController

    fun navigateToTheme() = navigateTo(ROUTE_THEME)

    fun navigateToFavorite() = navigateTo(ROUTE_FAVORITE)

    fun navigateToQuoteHistory() = navigateTo(ROUTE_QUOTE_HISTORY)

    fun navigateToFlipClock() = navigateTo(ROUTE_FLIP_CLOCK)

    /** Leaves the current screen; the main tabs are never left, so a second quick back is false. */
    fun popBackStack(): Boolean = navController.previousBackStackEntry != null && navController.popBackStack()

    // A second tap while the screen is already on top does not stack it twice.
    private fun navigateTo(route: String) {
        navController.navigate(route) { launchSingleTop = true }
    }

    companion object {
        /**
         * The start destination has no previous entry, so popBackStack returns false there instead
         * of popping it.
         */
        const val ROUTE_MAIN = "main"
        const val ROUTE_THEME = "theme"
        const val ROUTE_FAVORITE = "favorite"
        const val ROUTE_LOCAL_AUDIO = "local_audio"
        const val ROUTE_QUOTE_HISTORY = "quote_history"
        const val ROUTE_FLIP_CLOCK = "flip_clock"
    }
}
