/*
 * Plays a remote sound from its resolved URI and records its id in the shared playing set. When no
 * URI resolves, nothing plays and the set stays as it was.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

internal class PlayRemoteSoundAction(
    private val resourceManager: AudioResourceManager,
    private val sound: SoundMetadata,
    private val audioManager: AudioManager,
    private val context: Context,
    private val playingRemoteSounds: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = resourceManager.getSoundUri(sound)
        if (uri != null) {
            audioManager.playRemoteSound(context, sound, uri)
            // The id is added only after the play call returns normally.
            playingRemoteSounds.value = playingRemoteSounds.value + sound.id
        }
    }
}
