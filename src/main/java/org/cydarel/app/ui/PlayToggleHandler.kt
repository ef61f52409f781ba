/*
 * Toggles playback of a sound and keeps playingStates in step with the audio manager.
 */
package org.cydarel.app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioManager

internal class PlayToggleHandler(
    private val audioManager: AudioManager,
    private val playingStates: MutableMap<AudioManager.Sound, Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
) : (AudioManager.Sound) -> Unit {
    override fun invoke(sound: AudioManager.Sound) {
        if (audioManager.isPlayingSound(sound)) {
            audioManager.pauseSound(sound)
            // Pausing records false at once, with no later check.
            playingStates[sound] = false
        } else {
            // The state is set to true before playback starts, so the UI shows playing
            // immediately.
            playingStates[sound] = true
            audioManager.playSound(context, sound)
            scope.launch {
                // After 200 ms the state is replaced with whatever isPlayingSound reports,
                // correcting the early true if playback did not start.
                delay(200L)
                playingStates[sound] = audioManager.isPlayingSound(sound)
            }
        }
    }
}
