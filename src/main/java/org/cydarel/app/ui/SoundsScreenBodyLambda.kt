/*
 * Renders the preset panel of the sounds screen and holds the static helpers its callbacks use.
 * The class receives every piece of screen state through its constructor, and `invoke` lays it out
 * in three parts: a header row that switches edit mode, a bounded `DefaultArea` of pinned and
 * remote sounds, and an action row that plays or stops the preset and closes the dialog. State
 * flows back out only by writing the passed `MutableState` and `SnapshotStateMap` holders, so
 * recomposition follows from those writes. Local and remote pins share one cap of ten entries,
 * enforced separately by `toggleSoundSelection` and `toggleRemotePinned`.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.timer.TimerManager

/**
 * Holds no state of its own: every field is a holder or value owned by the caller, so any change
 * made here is visible to the rest of the screen through those shared holders.
 */
internal class SoundsScreenBodyLambda(
    val context: Context,
    val isDefaultAreaEditMode: MutableState<Boolean>,
    val soundItems: List<SoundItem>,
    val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    val playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    val soundPlayingPreset: SnapshotStateMap<AudioManager.Sound, Int>,
    val audioManager: AudioManager,
    val defaultAreaHasSounds: Boolean,
    val activePreset: Int,
    val onActivePresetChange: (Int) -> Unit,
    val remotePinned: MutableState<Set<String>>,
    val defaultRemoteSounds: List<SoundMetadata>,
    val scope: CoroutineScope,
    val cacheManager: AudioCacheManager,
    val resourceManager: AudioResourceManager,
    val isTraditionalChinese: Boolean,
    val isEnglish: Boolean,
    val defaultAreaSoundsPlaying: MutableState<Boolean>,
    val downloadingSounds: MutableState<Map<String, Float>>,
    val playingRemoteSounds: MutableState<Set<String>>,
    val timerManager: TimerManager,
    val showPresetDialog: MutableState<Boolean>,
) {

    /**
     * Reads `isDefaultAreaEditMode.value` and other state values during composition, so a write to
     * any of them recomposes this panel with the new layout.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = context.getString(R.string.preset),
                    style = MaterialTheme.typography.headlineSmall
                )
                // In edit mode the header shows a text button with done content, and otherwise an
                // edit icon button; both receive the same edit-mode holder.
                if (isDefaultAreaEditMode.value) {
                    TextButton(onClick = StateActionLambda(26, isDefaultAreaEditMode) as () -> Unit, content = { DoneRowPlainContent(context) })
                } else {
                    IconButton(onClick = StateActionLambda(25, isDefaultAreaEditMode) as () -> Unit, content = { EditIconContent(context, true).Content() })
                }
            }

            // `weight(1f, fill = false)` lets the area shrink to its content, while `heightIn(max
            // = 500.dp)` caps it, so the action row below stays on screen when many sounds are
            // pinned.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .heightIn(max = 500.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Passes unwrapped `.value` snapshots for display, and passes the holders
                // themselves where a callback must write back, as with `pinnedSounds` and
                // `favoriteSounds`.
                DefaultArea(
                    soundItems = soundItems,
                    defaultSounds = pinnedSounds,
                    favoriteSounds = favoriteSounds,
                    playingStates = playingStates,
                    soundPlayingPreset = soundPlayingPreset,
                    audioManager = audioManager,
                    context = context,
                    isEditMode = isDefaultAreaEditMode.value,
                    onDoneClick = { editMode -> setEditMode(isDefaultAreaEditMode, editMode) },
                    hasSounds = defaultAreaHasSounds,
                    isAnySoundPlaying = defaultAreaSoundsPlaying.value,
                    showMyFavorites = true,
                    activePreset = activePreset,
                    onActivePresetChange = onActivePresetChange,
                    onToggleSound = SoundsActionLambda(pinnedSounds, context, playingStates, audioManager, remotePinned, 0) as (AudioManager.Sound, Boolean) -> Unit,
                    onToggleFavorite = DispatchLambda(favoriteSounds, 1) as (AudioManager.Sound, Boolean) -> Unit,
                    showDeleteButton = false,
                    localSounds = defaultRemoteSounds,
                    pinnedRemoteSoundIds = remotePinned.value,
                    downloadingSounds = downloadingSounds.value,
                    playingRemoteSounds = playingRemoteSounds.value,
                    onToggleRemotePin = { soundId, checked ->
                        toggleRemotePinned(pinnedSounds, context, activePreset, remotePinned, soundId, checked)
                    },
                    onDownloadSound = { sound ->
                        scope.launch {
                            // Runs inside `scope.launch`, so each download request gets its own
                            // coroutine and does not block composition or the click handler.
                            loadSound(cacheManager, sound, resourceManager, audioManager, context, downloadingSounds)
                        }
                    },
                    getSoundName = { sound ->
                        getSoundDisplayName(isTraditionalChinese, isEnglish, sound)
                    },
                    scope = scope,
                    resourceManager = resourceManager
                )
            }

            // Places both action buttons at the end edge, with play or stop before close.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label reads `defaultAreaSoundsPlaying`, so it follows the same flag that
                // `togglePresetPlayback` uses to choose between pausing and playing.
                TextButton(
                    onClick = TogglePresetPlaybackAction(pinnedSounds, defaultRemoteSounds, scope, context, defaultAreaSoundsPlaying, audioManager, playingStates, soundPlayingPreset, activePreset, remotePinned, resourceManager, timerManager, 0) as () -> Unit,
                    content = { PlayPresetLabel(context, defaultAreaSoundsPlaying)(this) }
                )
                TextButton(
                    onClick = StateActionLambda(27, showPresetDialog) as () -> Unit,
                    content = { CloseLabel(context)(this) }
                )
            }
        }
    }


    /**
     * These helpers take every holder as a parameter, so they keep no state between calls and can
     * be used from any callback that has the holders.
     */
    companion object {
        @JvmStatic
        fun enableEditMode(isDefaultAreaEditMode: MutableState<Boolean>) { isDefaultAreaEditMode.value = true }
        @JvmStatic
        fun disableEditMode(isDefaultAreaEditMode: MutableState<Boolean>) { isDefaultAreaEditMode.value = false }
        /**
         * Used by `DefaultArea`'s `onDoneClick`, which passes the mode it wants, whether true or
         * false.
         */
        @JvmStatic
        fun setEditMode(isDefaultAreaEditMode: MutableState<Boolean>, editMode: Boolean) { isDefaultAreaEditMode.value = editMode }
        @JvmStatic
        fun dismissPresetDialog(showPresetDialog: MutableState<Boolean>) { showPresetDialog.value = false }
        /**
         * Builds a mutable copy because the holder exposes a read-only `Set`; the change only
         * takes effect when the copy is written back.
         */
        @JvmStatic
        fun toggleSoundSelection(pinnedSounds: MutableState<Set<AudioManager.Sound>>, context: Context, playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>, audioManager: AudioManager, remotePinned: MutableState<Set<String>>, sound: AudioManager.Sound, checked: Boolean) {
            val newSet = pinnedSounds.value.toMutableSet()
            if (checked) {
                // The cap counts local and remote pins together. With 6 local and 4 remote, 6 + 4
                // = 10 ≥ 10, so the toast shows and the early return leaves `pinnedSounds`
                // untouched. Unchecking is never capped.
                if (newSet.size + remotePinned.value.size >= 10) { Toast.makeText(context, context.getString(R.string.preset_max_reached), Toast.LENGTH_SHORT).show(); return }
                // Seeds `playingStates` from the audio manager, so a newly pinned sound that is
                // already playing shows as playing straight away.
                newSet.add(sound); playingStates[sound] = audioManager.isPlayingSound(sound)
            } else { newSet.remove(sound) }
            pinnedSounds.value = newSet
        }

        /**
         * Unlike `toggleSoundSelection`, a capped request does not return early, so the unchanged
         * set is still written back and saved.
         */
        @JvmStatic
        fun toggleRemotePinned(pinnedSounds: MutableState<Set<AudioManager.Sound>>, context: Context, activePreset: Int, remotePinned: MutableState<Set<String>>, soundId: String, checked: Boolean) {
            val newSet = remotePinned.value.toMutableSet()
            if (checked) {
                // With 3 remote and 7 local pins, 3 + 7 = 10 reaches the cap: the toast shows and
                // `soundId` is not added.
                if (newSet.size + pinnedSounds.value.size >= 10) { Toast.makeText(context, context.getString(R.string.preset_max_reached), Toast.LENGTH_SHORT).show() } else { newSet.add(soundId) }
            } else { newSet.remove(soundId) }
            remotePinned.value = newSet
            // Saves under `activePreset` on every call, including capped and unchanged ones, so
            // the stored remote pins for that preset always match `remotePinned`.
            PreferencesManager.savePresetRemotePinned(context, activePreset, newSet)
        }

        /**
         * Applies no ten-pin cap and does not touch `playingStates`, unlike
         * `toggleSoundSelection`.
         */
        @JvmStatic
        fun setSoundPinned(defaultSounds: MutableState<Set<AudioManager.Sound>>, sound: AudioManager.Sound, pinned: Boolean) {
            val newSet = defaultSounds.value.toMutableSet()
            if (pinned) { newSet.add(sound) } else { newSet.remove(sound) }
            defaultSounds.value = newSet
        }

        /**
         * Chooses pause or play from `defaultAreaSoundsPlaying`; the flag is only read here and is
         * not written.
         */
        @JvmStatic
        fun togglePresetPlayback(pinnedSounds: MutableState<Set<AudioManager.Sound>>, defaultRemoteSounds: List<SoundMetadata>, scope: CoroutineScope, context: Context, defaultAreaSoundsPlaying: MutableState<Boolean>, audioManager: AudioManager, playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>, soundPlayingPreset: SnapshotStateMap<AudioManager.Sound, Int>, activePreset: Int, remotePinned: MutableState<Set<String>>, resourceManager: AudioResourceManager, timerManager: TimerManager) {
            if (defaultAreaSoundsPlaying.value) {
                // Pauses only pinned sounds that are actually playing, and clears their
                // `soundPlayingPreset` entry so they are no longer tagged to a preset.
                pinnedSounds.value.forEach { sound -> if (audioManager.isPlayingSound(sound)) { audioManager.pauseSound(sound); playingStates[sound] = false; soundPlayingPreset.remove(sound) } }
                // Iterates all `defaultRemoteSounds` rather than only pinned IDs, pausing any of
                // them that is playing.
                defaultRemoteSounds.forEach { meta -> if (audioManager.isPlayingRemoteSound(meta.id)) audioManager.pauseRemoteSound(meta.id) }
            } else {
                // Skips sounds that are already playing so they are not restarted, and tags each
                // started sound with `activePreset` before calling `playSound`.
                pinnedSounds.value.forEach { sound -> if (!audioManager.isPlayingSound(sound)) { soundPlayingPreset[sound] = activePreset; audioManager.playSound(context, sound); playingStates[sound] = true } }
                // Remote sounds start in a coroutine, so this method returns before they begin
                // playing.
                scope.launch { playPinnedRemoteSounds(defaultRemoteSounds, remotePinned, audioManager, resourceManager, context) }
                val autoCountdownMinutes = PreferencesManager.getAutoCountdownMinutes(context)
                // Starts a countdown only for a positive setting; for example, 30 launches a
                // 30-minute countdown, while 0 or a negative value starts none.
                if (autoCountdownMinutes > 0) { scope.launch { startCountdownTimer(timerManager, autoCountdownMinutes) } }
            }
        }
    }
}
