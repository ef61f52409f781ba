/*
 * Waits 200 ms, then sets the sound's entry in playingStates to the audio manager's current
 * playing status.
 */
package org.cydarel.app.ui

import kotlinx.coroutines.delay
import org.cydarel.app.audio.AudioManager

internal suspend fun updatePlayingState(
    playingStates: MutableMap<AudioManager.Sound, Boolean>,
    sound: AudioManager.Sound,
    audioManager: AudioManager
) {
    delay(200)
    playingStates[sound] = audioManager.isPlayingSound(sound)
}
