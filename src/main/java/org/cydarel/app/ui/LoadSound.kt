/*
 * Loads a sound for playback on demand. When nothing is cached and a remote URL exists, the
 * download flow is collected by LoadSoundProgressCollector, which receives the shared
 * downloadingSounds state. Otherwise the call toggles playback of the resolved URI.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

internal suspend fun loadSound(
    cacheManager: AudioCacheManager,
    sound: SoundMetadata,
    resourceManager: AudioResourceManager,
    audioManager: AudioManager,
    context: Context,
    downloadingSounds: MutableState<Map<String, Float>>
) {
    try {
        val cachedFile = cacheManager.getCachedFile(sound.id)
        // A cached file, or a sound with no remote URL, goes to the playback branch instead of
        // downloading.
        if (cachedFile == null && sound.remoteUrl != null) {
            cacheManager.downloadAudioWithProgress(sound.remoteUrl, sound.id).collect(
                LoadSoundProgressCollector(sound, resourceManager, audioManager, context, downloadingSounds)
            )
        } else {
            val uri = resourceManager.getSoundUri(sound)
            // A null URI ends the call without feedback.
            if (uri != null) {
                // Each call toggles: a playing sound is paused, and any other sound starts.
                if (audioManager.isPlayingRemoteSound(sound.id)) {
                    audioManager.pauseRemoteSound(sound.id)
                } else {
                    audioManager.playRemoteSound(context, sound, uri)
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still ends, rather than being caught by the
        // general handler below and shown as a toast.
        throw e
    } catch (e: Exception) {
        // Other exceptions from both the download flow and playback end here as a short toast.
        Toast.makeText(context, context.getString(R.string.load_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
