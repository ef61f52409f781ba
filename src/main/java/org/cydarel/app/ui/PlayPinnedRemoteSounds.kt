package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

/**
 * Starts each pinned default sound that is not already playing, so repeated calls never restart
 * one.
 */
private suspend fun playPinnedRemoteSounds(
    defaultRemoteSounds: List<SoundMetadata>,
    remotePinned: MutableState<Set<String>>,
    audioManager: AudioManager,
    resourceManager: AudioResourceManager,
    context: Context
) {
    // Pinned ids missing from defaultRemoteSounds are ignored.
    val pinnedSounds = defaultRemoteSounds.filter { sound ->
        remotePinned.value.contains(sound.id)
    }
    for (sound in pinnedSounds) {
        if (!audioManager.isPlayingRemoteSound(sound.id)) {
            val uri = resourceManager.getSoundUri(sound)
            if (uri != null) {
                audioManager.playRemoteSound(context, sound, uri)
            }
        }
    }
}
