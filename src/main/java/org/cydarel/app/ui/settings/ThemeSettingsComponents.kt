/*
 * Builds the theme settings page on a Scaffold: a top bar with the back button and, unless dynamic
 * colour is on, a row of seed colours, over a body made by ThemeSettingsScreenContent. The page
 * keeps no state of its own. Every current value comes in as a parameter and every change goes out
 * through a callback, so the caller must pass the new value back before switches and labels move.
 * The functions below turn a tap into the next value: cycleDarkMode steps through the modes, and
 * each toggle sends the opposite of the value it receives.
 */
package org.cydarel.app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.components.ColorButton

/** The seed colours the palette offers; the first is the app's own. */
private val predefinedColors = listOf(
    Color(PreferencesManager.DEFAULT_SEED_COLOR),
    Color(0xFF6750A4), Color(0xFF4285F4), Color(0xFF00897B), Color(0xFF34A853),
    Color(0xFFEA4335), Color(0xFFE91E63), Color(0xFF795548),
)

/**
 * The theme page: dark mode, dynamic colour, pure black and the recent-play reminder
 * (ThemeSettingsScreenContent), under a bar with the back button and the colour palette. The palette is
 * hidden while dynamic colour takes the colours from the wallpaper.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("ThemeSettingsScreen")
@Composable
fun ThemeSettingsScreen(
    currentDarkMode: DarkModeOption,
    currentColor: Color,
    useDynamicColor: Boolean,
    useBlackBackground: Boolean,
    showRecentPlayDialog: Boolean,
    onDarkModeChange: (DarkModeOption) -> Unit,
    onColorChange: (Color) -> Unit,
    onDynamicColorChange: (Boolean) -> Unit,
    onBlackBackgroundChange: (Boolean) -> Unit,
    onShowRecentPlayDialogChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    collapseFloatingButton: () -> Unit = {},
) {
    // The context is read during composition and handed to the content builder, which reads its
    // strings through it. The next effect is keyed on Unit, so the floating player is collapsed
    // once when the page enters composition, not on every recomposition.
    val context = LocalContext.current
    // The floating player folds away while this page is open.
    LaunchedEffect(Unit) { collapseFloatingButton() }
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text(stringResource(R.string.theme_and_colors)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                        }
                    },
                )
                // Turning dynamic colour on removes the label and palette from the top bar. The
                // bar gets shorter, and Scaffold's inner padding for the body shrinks with it.
                if (!useDynamicColor) {
                    Text(
                        stringResource(R.string.color_palette),
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // A button shows as selected when its colour equals currentColor by value.
                        // A current colour that is not in this list leaves every button
                        // unselected.
                        items(predefinedColors) { color ->
                            ColorButton(color = color, selected = color == currentColor, onClick = { onColorChange(color) })
                        }
                    }
                }
            }
        },
        content = ThemeSettingsScreenContent(
            scrollState = rememberScrollState(),
            useDynamicColor = useDynamicColor,
            onDynamicColorChange = onDynamicColorChange,
            darkMode = currentDarkMode,
            onDarkModeChange = onDarkModeChange,
            useBlackBackground = useBlackBackground,
            onBlackBackgroundChange = onBlackBackgroundChange,
            showRecentPlayDialog = showRecentPlayDialog,
            onShowRecentPlayDialogChange = onShowRecentPlayDialogChange,
            context = context,
        ),
    )
}

/**
 * Tapping the dark-mode row cycles LIGHT to DARK to AUTO and back to LIGHT, so three taps return
 * to the starting mode. The `when` has no else branch, so adding a DarkModeOption value stops this
 * from compiling until it is given a place in the cycle.
 */
fun cycleDarkMode(darkMode: DarkModeOption, onDarkModeChange: (DarkModeOption) -> Unit) {
    val nextDarkMode = when (darkMode) {
        DarkModeOption.LIGHT -> DarkModeOption.DARK
        DarkModeOption.DARK -> DarkModeOption.AUTO
        DarkModeOption.AUTO -> DarkModeOption.LIGHT
    }
    // The callback receives the next mode, not the current one; for example, AUTO sends LIGHT.
    onDarkModeChange(nextDarkMode)
}

/**
 * Sends the opposite of the value it receives, so callers must pass the value now shown. An old
 * value would send the same result again instead of flipping it.
 */
fun toggleBlackBackground(onBlackBackgroundChange: (Boolean) -> Unit, useBlackBackground: Boolean) {
    onBlackBackgroundChange(!useBlackBackground)
}

/**
 * Same rule as toggleBlackBackground: true in gives false out, and false in gives true out.
 */
fun toggleDynamicColorValue(onDynamicColorChange: (Boolean) -> Unit, useDynamicColor: Boolean) {
    onDynamicColorChange(!useDynamicColor)
}

/**
 * The recent-play reminder follows the same rule; the value passed must be the one the switch
 * currently shows.
 */
fun toggleShowRecentPlayDialog(onShowRecentPlayDialogChange: (Boolean) -> Unit, showRecentPlayDialog: Boolean) {
    onShowRecentPlayDialogChange(!showRecentPlayDialog)
}
