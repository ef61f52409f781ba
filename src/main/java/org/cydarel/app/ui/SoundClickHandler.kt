/*
 * Resets edit mode, then toggles playback of the tapped sound. A playing sound is paused and
 * marked false. Any other sound is marked true, started, and checked again shortly after by
 * updatePlayingState.
 */
package org.cydarel.app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioManager

internal class SoundClickHandler(
    private val onEditModeReset: () -> Unit,
    private val audioManager: AudioManager,
    private val playingStates: MutableMap<AudioManager.Sound, Boolean>,
    private val context: Context,
    private val scope: CoroutineScope
) : (AudioManager.Sound) -> Unit {
    override fun invoke(sound: AudioManager.Sound) {
        onEditModeReset()
        if (audioManager.isPlayingSound(sound)) {
            audioManager.pauseSound(sound)
            playingStates[sound] = false
        } else {
            // The flag is set before playSound so the UI shows playing at once, and the delayed
            // check corrects it.
            playingStates[sound] = true
            audioManager.playSound(context, sound)
            scope.launch {
                updatePlayingState(playingStates, sound, audioManager)
            }
        }
    }
}
