package org.cydarel.app.ui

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
import org.cydarel.app.update.UpdateViewModel

/** Placeholder until the sounds screen's own issue joins it: shows the screen's title only. */
@Composable
fun SoundsScreen(
    modifier: Modifier = Modifier,
    hideAnimation: Boolean,
    backgroundSelection: BackgroundSelection,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    soundCardsColumnsCount: Int,
    onSoundCardsColumnsCountChange: (Int) -> Unit,
    preset1Sounds: MutableState<Set<AudioManager.Sound>>,
    preset2Sounds: MutableState<Set<AudioManager.Sound>>,
    preset3Sounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    activePreset: Int,
    onPresetSelected: (Int) -> Unit,
    defaultAreaHasSounds: Boolean,
    onFavoriteClick: () -> Unit,
    onCollapseFloatingButton: () -> Unit,
    onForceCollapseFloatingButton: () -> Unit,
    updateViewModel: UpdateViewModel,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.white_noise), style = MaterialTheme.typography.headlineSmall)
    }
}
