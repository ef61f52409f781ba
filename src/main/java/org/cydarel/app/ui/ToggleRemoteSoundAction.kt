/*
 * Flips a remote sound between playing and paused, then mirrors the result in the shared playing
 * set. Nothing happens when the sound's URI cannot be resolved.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

internal class ToggleRemoteSoundAction(
    private val resourceManager: AudioResourceManager,
    private val sound: SoundMetadata,
    private val audioManager: AudioManager,
    private val context: Context,
    private val playingRemoteSounds: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = resourceManager.getSoundUri(sound)
        if (uri != null) {
            // The branch follows the audio manager's answer, not playingRemoteSounds, and each
            // branch then rewrites the set to agree with that answer.
            if (audioManager.isPlayingRemoteSound(sound.id)) {
                audioManager.pauseRemoteSound(sound.id)
                playingRemoteSounds.value = playingRemoteSounds.value - sound.id
            } else {
                audioManager.playRemoteSound(context, sound, uri)
                playingRemoteSounds.value = playingRemoteSounds.value + sound.id
            }
        }
    }
}
