/*
 * Renders one favorites-grid cell for a position by reading its sound item and taking playing,
 * pinned and favorite flags from the shared snapshot state. It passes those flags and remembered
 * callbacks to a column-specific card. Play, pin and favorite actions flow back through the
 * callbacks. Each cell keeps its own volume-dialog flag, which the card's action sets and the
 * dialog's close action clears. Unpinning a playing sound pauses it and clears its playing flag
 * before onPinnedChange runs.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import org.cydarel.app.audio.AudioManager

/** Item content of the favorites grid: shows a 3- or 2-column sound card for the item at
 *  the given position and, when requested, a volume dialog for its sound. */
internal class FavoriteGridItemContent(
    private val items: List<SoundItem>,
    private val columnsCount: Int,
    private val playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    private val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    private val audioManager: AudioManager,
    private val context: Context,
    private val onPinnedChange: (SoundItem, Boolean) -> Unit,
    private val onFavoriteChange: (SoundItem, Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, position: Int) {
        // position must lie within items, or the lookup throws.
        val soundItem = items[position]
        // Remembered per cell, so the dialog's open state survives recomposition of this cell.
        val showDialog = remember { mutableStateOf(false) }

        // Any count other than 3, for example 2 or 4, takes the else branch and gets the 2-column
        // card.
        if (columnsCount == 3) {
            // A sound absent from the map counts as not playing.
            val isPlaying = playingStates[soundItem.sound] ?: false
            val isPinned = pinnedSounds.value.contains(soundItem.sound)
            val isFavorite = favoriteSounds.value.contains(soundItem.sound)
            SimpleSoundCard3Columns(
                soundItem,
                isPlaying,
                isPinned,
                isFavorite,
                remember(audioManager, context) { SoundPlayToggle(audioManager, playingStates, context) },
                remember { ShowVolumeDialogAction(showDialog) },
                remember(onPinnedChange, soundItem, audioManager) {
                    { pinned: Boolean ->
                        if (!pinned && playingStates[soundItem.sound] == true) {
                            // Pausing happens only when unpinning a sound that playingStates marks
                            // true. Pinning, or unpinning a stopped sound, goes straight to
                            // onPinnedChange.
                            audioManager.pauseSound(soundItem.sound)
                            // Keeps the map in step with the paused player, so the card shows it
                            // as stopped.
                            playingStates[soundItem.sound] = false
                        }
                        onPinnedChange(soundItem, pinned)
                    }
                },
                remember(onFavoriteChange, soundItem) {
                    { favorite: Boolean -> onFavoriteChange(soundItem, favorite) }
                },
                Modifier,
            )
        } else {
            // As in the 3-column branch, a sound missing from the map reads as not playing.
            val isPlaying = playingStates[soundItem.sound] ?: false
            val isPinned = pinnedSounds.value.contains(soundItem.sound)
            val isFavorite = favoriteSounds.value.contains(soundItem.sound)
            SimpleSoundCard2Columns(
                soundItem,
                isPlaying,
                isPinned,
                isFavorite,
                remember(audioManager, context) { SoundPlayToggle(audioManager, playingStates, context) },
                remember { ShowVolumeDialogOpener(showDialog) },
                remember(onPinnedChange, soundItem, audioManager) {
                    { pinned: Boolean ->
                        if (!pinned && playingStates[soundItem.sound] == true) {
                            audioManager.pauseSound(soundItem.sound)
                            playingStates[soundItem.sound] = false
                        }
                        onPinnedChange(soundItem, pinned)
                    }
                },
                remember(onFavoriteChange, soundItem) {
                    { favorite: Boolean -> onFavoriteChange(soundItem, favorite) }
                },
                Modifier,
            )
        }

        if (showDialog.value) {
            // This remember sits inside the if, so it is dropped when the dialog closes. Reopening
            // the dialog reads the manager's current volume again.
            val volume = remember { mutableStateOf(audioManager.getVolume(soundItem.sound)) }
            VolumeDialog(
                soundItem.sound,
                volume.value,
                remember { CloseVolumeDialogAction(showDialog) },
                // Local state drives the slider and the manager applies the level; VolumeChange
                // changes both together so they stay in step.
                remember(audioManager, soundItem) { VolumeChange(audioManager, soundItem, volume) }
            )
        }
    }
}
