/*
 * Renders the filtered local audio files as a padded, evenly spaced lazy column, with one item per
 * file wired to playback, volume and menu actions. Toggling asks the local player to start or stop
 * that file, shows any message it reports as a short toast, then starts or stops the music
 * service. Volume and menu actions only write the chosen file and a visibility flag into shared
 * mutable state, which a dialog or menu outside this class reads.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.LocalAudioPlayer

internal class LocalAudioList(
    private val filteredAudioList: List<LocalAudioFile>,
    private val playingAudioIds: State<Set<Long>>,
    private val localAudioPlayer: LocalAudioPlayer,
    private val context: Context,
    private val audioManager: AudioManager,
    private val selectedAudioForVolume: MutableState<LocalAudioFile?>,
    private val showVolumeDialog: MutableState<Boolean>,
    private val selectedAudioForMenu: MutableState<LocalAudioFile?>,
    private val showContextMenu: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keys and content types come from adapters over the same list, and stable per-item
            // keys let animateItem move rows smoothly when the filter changes the list.
            items(
                count = filteredAudioList.size,
                key = ItemKeyAdapter(ValueMapper(2) as (LocalAudioFile) -> Any, filteredAudioList),
                contentType = ItemContentTypeAdapter(NoItemType, filteredAudioList)
            ) { index ->
                val audio = filteredAudioList[index]
                // Reading the state's value inside the item subscribes it, so the row recomposes
                // with a fresh isPlaying whenever the set of playing ids changes.
                val isPlaying = playingAudioIds.value.contains(audio.id)
                // Remembered so each item keeps the same lambda across recompositions until the
                // player, context, file or manager changes.
                val onToggle = remember(localAudioPlayer, context, audio, audioManager) {
                    {
                        localAudioPlayer.toggleAudio(context, audio.id, audio.uri) { message ->
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                        // Checked after the toggle, so the service stops only when neither the
                        // local player nor the audio manager is still playing anything, and is
                        // started otherwise.
                        if (!localAudioPlayer.hasActiveAudio() && !audioManager.hasAnyPlayingSounds()) {
                            audioManager.stopMusicService(context)
                        } else {
                            audioManager.startMusicService(context)
                        }
                    }
                }
                val onShowVolumeDialog = remember(audio) {
                    {
                        // The file is stored before the flag is raised, so whatever reacts to the
                        // flag already finds its target set.
                        selectedAudioForVolume.value = audio
                        showVolumeDialog.value = true
                    }
                }
                val onShowContextMenu = remember(audio) {
                    {
                        selectedAudioForMenu.value = audio
                        showContextMenu.value = true
                    }
                }
                LocalAudioItem(
                    audio = audio,
                    isPlaying = isPlaying,
                    onToggle = onToggle,
                    onShowVolumeDialog = onShowVolumeDialog,
                    onShowContextMenu = onShowContextMenu,
                    modifier = Modifier.animateItem()
                )
            }
        }
    }
}
