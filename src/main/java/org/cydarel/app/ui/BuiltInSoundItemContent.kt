/*
 * Renders one cell of a lazy grid of built-in sounds. The class holds grid-wide lists, state
 * holders and callbacks, and Content is called once per index to build a SoundCard for
 * items[index]. Playing, pinned and favorite flags are read from the shared map and sets during
 * composition, so a change to pinnedSounds or favoriteSounds state recomposes the cells that read
 * it. Each cell also keeps its own remembered flag that shows a VolumeDialog for its sound.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioManager.Sound

/**
 * Keeps no state of its own. Every field comes from the caller, and all cells built by Content
 * share these fields.
 */
internal class BuiltInSoundItemContent(
    private val items: List<SoundItem>,
    private val playingStates: Map<Sound, Boolean>,
    private val hideAnimation: Boolean,
    private val columnsCount: Int,
    private val pinnedSounds: MutableState<Set<Sound>>,
    private val favoriteSounds: MutableState<Set<Sound>>,
    private val onEditModeReset: () -> Unit,
    private val audioManager: AudioManager,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onPinnedChange: (Sound, Boolean) -> Unit,
    private val onFavoriteChange: (Sound, Boolean) -> Unit,
) {

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The index must lie in 0 until items.size; any other value throws.
        val item = items[index]
        // This per-cell flag survives recomposition of the cell. It is passed to the onVolumeClick
        // handler and to the dialog's onDismiss handler.
        val showVolumeDialog = remember { mutableStateOf(false) }
        SoundCard(
            item = item,
            isPlaying = playingStates[item.sound] ?: false,
            hideAnimation = hideAnimation,
            columnsCount = columnsCount,
            isPinned = pinnedSounds.value.contains(item.sound),
            isFavorite = favoriteSounds.value.contains(item.sound),
            onPlay = remember(onEditModeReset, audioManager, playingStates, context, scope) {
                // Each remembered handler is keyed by the values it captures. A new instance is
                // built only when one of those keys changes; the pin, favorite and volume handlers
                // below follow the same rule.
                SoundClickHandler(onEditModeReset, audioManager, playingStates as MutableMap<Sound, Boolean>, context, scope)
            },
            onVolumeClick = remember { ShowVolumeDialogTrue(showVolumeDialog) },
            onLongClick = remember { CardNoArgAction(9) as () -> Unit },
            onPin = remember(pinnedSounds, item, playingStates, audioManager, onPinnedChange) {
                PinnedToggleHandler(pinnedSounds, item, playingStates as MutableMap<Sound, Boolean>, audioManager, onPinnedChange)
            },
            onFavorite = remember(favoriteSounds, item, onFavoriteChange) {
                FavoriteStateChangeHandler(favoriteSounds, item, onFavoriteChange)
            },
        )
        // The dialog is composed only while the flag is true. It reads the current volume from
        // audioManager each time it recomposes.
        if (showVolumeDialog.value) {
            VolumeDialog(
                sound = item.sound,
                currentVolume = audioManager.getVolume(item.sound),
                onDismiss = remember { ShowVolumeDialogFalse(showVolumeDialog) },
                onVolumeSelected = remember(audioManager, item) { VolumeChangeHandler(audioManager, item) }
            )
        }
    }
}
