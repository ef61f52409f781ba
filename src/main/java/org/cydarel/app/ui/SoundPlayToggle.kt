/*
 * Toggles playback of a sound. If the audio manager reports it playing, the sound is paused;
 * otherwise it is started with the stored context. The shared map then records the new state.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import org.cydarel.app.audio.AudioManager

/**
 * 处理 FavoriteScreen 的音效播放切换
 */
internal class SoundPlayToggle(
    private val audioManager: AudioManager,
    private val playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    private val context: Context
) : (AudioManager.Sound) -> Unit {
    override fun invoke(sound: AudioManager.Sound) {
        // The branch follows the manager's state, not the map, so a stale map entry is overwritten
        // on the next tap.
        if (audioManager.isPlayingSound(sound)) {
            audioManager.pauseSound(sound)
            playingStates[sound] = false
        } else {
            audioManager.playSound(context, sound)
            playingStates[sound] = true
        }
    }
}
