/*
 * Supplies the theme settings screen as main-screen content. It passes the held theme values and
 * change callbacks through unchanged and adds two behaviours of its own. Toggling the recent-play
 * dialog goes through updateShowRecentPlayDialog, which updates the shared MutableState and saves
 * the choice through PreferencesManager. The companion also raises the floating-button collapse
 * flag and clears it 100 ms later. Both MutableState objects belong to the caller, so writes made
 * here reach every composable that reads them.
 */
package org.cydarel.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.settings.ThemeSettingsScreen

/**
 * Renders the theme settings content of the main screen.
 */
internal class MainScreenSettingsContent(
    private val darkMode: DarkModeOption,
    private val selectedColor: Color,
    private val useDynamicColor: Boolean,
    private val useBlackBackground: Boolean,
    private val onDarkModeChange: (DarkModeOption) -> Unit,
    private val onColorChange: (Color) -> Unit,
    private val onDynamicColorChange: (Boolean) -> Unit,
    private val onBlackBackgroundChange: (Boolean) -> Unit,
    private val context: android.content.Context,
    private val navigator: CydaRelNavigator,
    private val showRecentPlayDialogSetting: MutableState<Boolean>,
    private val shouldCollapseFloatingButton: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scaffold: AnimatedContentScope,
        backstack: NavBackStackEntry,
    ) {
        // The dialog flag is read from its MutableState during composition, so a change made
        // through the callback below recomposes this screen with the new value.
        ThemeSettingsScreen(
            currentDarkMode = darkMode,
            currentColor = selectedColor,
            useDynamicColor = useDynamicColor,
            useBlackBackground = useBlackBackground,
            showRecentPlayDialog = showRecentPlayDialogSetting.value,
            onDarkModeChange = onDarkModeChange,
            onColorChange = onColorChange,
            onDynamicColorChange = onDynamicColorChange,
            onBlackBackgroundChange = onBlackBackgroundChange,
            onShowRecentPlayDialogChange = { enabled ->
                updateShowRecentPlayDialog(context, showRecentPlayDialogSetting, enabled)
            },
            onBack = NavigatorAction(navigator, 4) as () -> Unit,
            collapseFloatingButton = StateActionLambda(15, shouldCollapseFloatingButton) as () -> Unit,
        )
    }

    companion object {
        @JvmStatic
        fun updateShowRecentPlayDialog(
            context: android.content.Context,
            state: MutableState<Boolean>,
            enabled: Boolean,
        ) {
            // Sets the shared state first and then writes the same value to preferences, so the
            // screen and the stored setting end up matching.
            state.value = enabled
            PreferencesManager.saveShowRecentPlayDialog(context, enabled)
        }

        private fun navigateBack(navigator: CydaRelNavigator) {
            navigator.popBackStack()
        }

        /**
         * Sets the flag, then clears it 100 ms later on the main dispatcher, in a fresh scope that
         * no lifecycle cancels. Each call made within that window launches its own reset, so the
         * flag drops 100 ms after the first call, not the last.
         */
        @JvmStatic
        fun collapseFloatingButtonBriefly(shouldCollapseFloatingButton: MutableState<Boolean>) {
            shouldCollapseFloatingButton.value = true
            CoroutineScope(Dispatchers.Main).launch {
                delay(100L)
                shouldCollapseFloatingButton.value = false
            }
        }
    }
}
