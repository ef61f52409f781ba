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
 * Renders one grid cell for a built-in sound. Pin and favorite changes are written to the shared
 * sets first, then reported through the callbacks.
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
        // index must be within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // The dialog flag belongs to this cell's composition and resets to false when the cell
        // leaves composition.
        val showVolumeDialog = remember { mutableStateOf(false) }
        SoundCard(
            item = item,
            isPlaying = playingStates[item.sound] ?: false,
            hideAnimation = hideAnimation,
            columnsCount = columnsCount,
            isPinned = pinnedSounds.value.contains(item.sound),
            isFavorite = favoriteSounds.value.contains(item.sound),
            onPlay = remember(onEditModeReset, audioManager, playingStates, context, scope) {
                { sound: Sound ->
                    onEditModeReset()
                    // A sound absent from playingStates counts as not playing, so a tap starts it.
                    if (playingStates[sound] == true) {
                        audioManager.pauseSound(sound)
                    } else {
                        audioManager.playSound(context, sound)
                    }
                }
            },
            onVolumeClick = remember { ShowVolumeDialogTrue(showVolumeDialog) },
            onLongClick = remember { {} },
            onPin = remember(pinnedSounds, item, playingStates, audioManager, onPinnedChange) {
                { isPinned: Boolean ->
                    pinnedSounds.value = if (isPinned) {
                        // plus returns a new set, so the assignment changes the state value.
                        // Adding an already pinned sound leaves the set equal.
                        pinnedSounds.value + item.sound
                    } else {
                        pinnedSounds.value - item.sound
                    }
                    // The local set is updated before the callback, so the card shows the new
                    // state even if the callback does nothing.
                    onPinnedChange(item.sound, isPinned)
                }
            },
            onFavorite = remember(favoriteSounds, item, onFavoriteChange) {
                { isFavorite: Boolean ->
                    favoriteSounds.value = if (isFavorite) {
                        // Same rule as pins: a new set is assigned, and duplicates collapse.
                        favoriteSounds.value + item.sound
                    } else {
                        favoriteSounds.value - item.sound
                    }
                    onFavoriteChange(item.sound, isFavorite)
                }
            },
        )
        // The dialog is composed only while the flag is true, and dismissing it removes it.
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
