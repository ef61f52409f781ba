package org.cydarel.app.ui.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.ui.BackgroundSelection
import org.cydarel.app.update.UpdateViewModel

/** Placeholder until the settings screen's own issue joins it: shows the screen's title only. */
@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    hideAnimation: Boolean,
    onHideAnimationChange: (Boolean) -> Unit,
    backgroundSelection: BackgroundSelection,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    updateViewModel: UpdateViewModel,
    currentLanguage: LanguageManager.Language,
    onLanguageChange: (LanguageManager.Language) -> Unit,
    onThemeClick: () -> Unit,
    onBack: () -> Unit,
    onQuoteHistoryClick: () -> Unit,
    onFlipClockClick: () -> Unit,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onCollapseFloatingButton: () -> Unit,
    onContentHiddenChange: (Boolean) -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.settings), style = MaterialTheme.typography.headlineSmall)
    }
}
