/*
 * Lays out remote sound cards in fixed-width rows inside one lazy list item, and holds the plain
 * functions that change pin, favorite and volume-dialog state. The composable splits the sounds
 * into rows of columnsCount and reads each sound's playing, download, pinned and favorite flags
 * from shared MutableState holders. It then hands those flags and remembered callbacks to
 * RemoteSoundCard. The pin and favorite functions copy the current set, change the copy, assign it
 * back to the state, and persist it through PreferencesManager.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.utils.Logger

/**
 * 音效列表项内容（带宽度控制）
 */
internal class StarSkyItemContent(
    private val columnsCount: MutableIntState,
    private val categorySounds: List<SoundMetadata>,
    private val remotePinned: MutableState<Set<String>>,
    private val cacheManager: AudioCacheManager,
    private val context: Context,
    private val activePreset: Int,
    private val coroutineScope: CoroutineScope,
    private val audioManager: AudioManager,
    private val resourceManager: AudioResourceManager,
    private val isEnglish: Boolean,
    private val isTraditionalChinese: Boolean,
    private val playingSounds: MutableState<Set<String>>,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val downloadingButNoProgress: MutableState<Set<String>>,
    private val remoteFavorites: MutableState<Set<String>>,
    private val selectedSoundForVolume: MutableState<SoundMetadata?>,
    private val volume: MutableState<Float>,
    private val showVolumeDialog: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Each card gets an equal share of the screen width left after padding and gaps. For
        // example, 360dp with 3 columns gives (360 - 32 - 24) / 3 ≈ 101.3dp. columnsCount must be
        // at least 1, because chunked throws for a size of zero.
        val screenWidthValue = LocalConfiguration.current.screenWidthDp.dp
        // Both sides of the 16dp horizontal padding that the Column applies below.
        val paddingValue = 16.dp * 2
        val spacingValue = 12.dp
        // n columns have n - 1 gaps between them.
        val columnsTotal = spacingValue * (columnsCount.intValue - 1)
        val itemWidth = (screenWidthValue - paddingValue - columnsTotal) / columnsCount.intValue

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(spacingValue)
        ) {
            // The last row may hold fewer sounds than columnsCount. Those cards keep itemWidth and
            // sit at the start instead of stretching.
            categorySounds.chunked(columnsCount.intValue).forEach { rowSounds ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacingValue),
                    verticalAlignment = Alignment.Top
                ) {
                    rowSounds.forEach { metadata ->
                        Box(modifier = Modifier.width(itemWidth), contentAlignment = Alignment.TopStart) {
                            val nameValue = getSoundDisplayName(isEnglish = isEnglish, isTraditionalChinese = isTraditionalChinese, metadata)
                            // These state values are read during composition, so a change to any
                            // of the holders recomposes these cards.
                            val isPlayingValue = playingSounds.value.contains(metadata.id)
                            // Null when the id has no entry in the download map.
                            val isDownloadingValue = downloadingSounds.value[metadata.id]
                            val isWaitingValue = downloadingButNoProgress.value.contains(metadata.id)
                            val columnsValue = columnsCount.intValue
                            val isPinnedValue = remotePinned.value.contains(metadata.id)
                            val isFavoriteValue = remoteFavorites.value.contains(metadata.id)
                            // The state holder itself is a remember key, not its value. Changing
                            // the pinned set therefore does not rebuild this callback; a change to
                            // any listed key does.
                            val onPinToggle = remember(remotePinned, cacheManager, metadata, context, activePreset) {
                                // The cast succeeds only if the object implements (Boolean) ->
                                // Unit. Otherwise it throws ClassCastException at runtime.
                                ToggleCallback(cacheManager, metadata, context, activePreset, remotePinned, 0) as (Boolean) -> Unit
                            }
                            val onFavoriteToggle = remember(metadata, context) {
                                AudioActionCallback(metadata, context, remoteFavorites, 0) as (Boolean) -> Unit
                            }
                            // Pauses a playing sound, plays a cached one, else downloads it with
                            // progress and then plays it (startRemoteSound).
                            val onDownloadClick = remember(coroutineScope, audioManager, metadata, cacheManager, resourceManager, context) {
                                PlaybackAction(coroutineScope, audioManager, metadata, cacheManager, resourceManager, context, downloadingButNoProgress, downloadingSounds, playingSounds, 0) as () -> Unit
                            }
                            val onVolumeClick = remember(metadata, audioManager) {
                                AudioStateAction(metadata, audioManager, selectedSoundForVolume, volume, showVolumeDialog, 0) as () -> Unit
                            }
                            // Arguments are positional, so their order must match
                            // RemoteSoundCard's parameter list.
                            RemoteSoundCard(metadata, nameValue, isPlayingValue, isDownloadingValue, isWaitingValue, columnsValue, isPinnedValue, isFavoriteValue, onPinToggle, onFavoriteToggle, onDownloadClick, onVolumeClick)
                        }
                    }
                }
            }
        }
    }
}

/** Pins (only once cached, at most 10) or unpins a sound in the active preset. */
internal fun onPinToggle(
    cacheManager: AudioCacheManager,
    metadata: SoundMetadata,
    context: Context,
    activePreset: Int,
    remotePinned: MutableState<Set<String>>,
    pinned: Boolean
) {
    // Works on a copy so the set held by the state is never mutated in place. Assigning the copy
    // replaces it.
    val newPinned = remotePinned.value.toMutableSet()
    if (pinned) {
        // A null cached file means the sound is not downloaded. The user gets a toast and the set
        // and preferences stay unchanged.
        if (cacheManager.getCachedFile(metadata.id) == null) {
            Toast.makeText(context, context.getString(R.string.must_download_before_pin), Toast.LENGTH_SHORT).show()
        } else if (newPinned.size >= 10) {
            Toast.makeText(context, context.getString(R.string.preset_max_reached), Toast.LENGTH_SHORT).show()
        } else {
            newPinned.add(metadata.id)
            remotePinned.value = newPinned
            Logger.d("StarSkyScreen", "保存到预设 $activePreset: ${metadata.id}")
            PreferencesManager.savePresetRemotePinned(context, activePreset, newPinned)
        }
    } else {
        // Unpinning needs no cache check. Removing an id that is not pinned still reassigns and
        // saves the same contents.
        newPinned.remove(metadata.id)
        remotePinned.value = newPinned
        PreferencesManager.savePresetRemotePinned(context, activePreset, newPinned)
    }
}

/**
 * Adds or removes the sound id from the favorites set. Unlike pinning, it has no cache check and
 * no size limit, and it always writes both the state and preferences, even when nothing changed.
 */
internal fun onFavoriteToggle(
    metadata: SoundMetadata,
    context: Context,
    remoteFavorites: MutableState<Set<String>>,
    favorite: Boolean
) {
    val newFavorites = remoteFavorites.value.toMutableSet()
    if (favorite) {
        newFavorites.add(metadata.id)
    } else {
        newFavorites.remove(metadata.id)
    }
    remoteFavorites.value = newFavorites
    PreferencesManager.saveRemoteFavorites(context, newFavorites)
}

/**
 * Prepares the volume dialog for one sound. The selected sound and its current remote volume are
 * set before the show flag, so the dialog opens with that sound's level.
 */
internal fun onVolumeClick(
    metadata: SoundMetadata,
    audioManager: AudioManager,
    selectedSoundForVolume: MutableState<SoundMetadata?>,
    volume: MutableState<Float>,
    showVolumeDialog: MutableState<Boolean>
) {
    selectedSoundForVolume.value = metadata
    volume.value = audioManager.getRemoteVolume(metadata.id)
    showVolumeDialog.value = true
}
