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

/** Placeholder until the favourites screen's own issue joins it: shows the screen's title only. */
@Composable
fun FavoriteScreen(
    modifier: Modifier = Modifier,
    hideAnimation: Boolean,
    pageIndex: Int,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    onBack: () -> Unit,
    onTogglePinned: (AudioManager.Sound, Boolean) -> Unit,
    onToggleFavorite: (AudioManager.Sound, Boolean) -> Unit,
    onCollapseFloatingButton: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.tab_favorite), style = MaterialTheme.typography.headlineSmall)
    }
}
