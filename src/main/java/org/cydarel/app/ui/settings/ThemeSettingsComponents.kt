package org.cydarel.app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R
import org.cydarel.app.theme.DarkModeOption

/** Placeholder until the theme page's own issue joins it: shows the page's title only. */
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
    collapseFloatingButton: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.theme_and_colors), style = MaterialTheme.typography.headlineSmall)
    }
}
