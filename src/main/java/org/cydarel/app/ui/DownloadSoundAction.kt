/*
 * Starts a sound on tap. If the cache has no file and a remote URL exists, the file is downloaded
 * and DownloadProgressCollector tracks progress and plays it afterwards. Otherwise playback is
 * toggled at once through ToggleRemoteSoundAction. Both follow-up paths launch in the stored
 * scope, not in the coroutine that invokes this action.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

internal class DownloadSoundAction(
    private val cacheManager: AudioCacheManager,
    private val sound: SoundMetadata,
    private val scope: CoroutineScope,
    private val context: Context,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val isCached: MutableState<Boolean>,
    private val resourceManager: AudioResourceManager,
    private val audioManager: AudioManager,
    private val playingRemoteSounds: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val remoteUrl = sound.remoteUrl
            // A sound with no remote URL goes to the toggle branch even when it is not cached.
            if (cacheManager.getCachedFile(sound.id) == null && remoteUrl != null) {
                // collect suspends here until the download flow completes, so exceptions thrown by
                // the flow reach the catch blocks below.
                cacheManager.downloadAudioWithProgress(remoteUrl, sound.id)
                    .collect(
                        DownloadProgressCollector(
                            sound,
                            scope,
                            context,
                            downloadingSounds,
                            isCached,
                            resourceManager,
                            audioManager,
                            playingRemoteSounds,
                        ),
                    )
            } else {
                scope.launch(
                    block = ToggleRemoteSoundAction(
                        resourceManager,
                        sound,
                        audioManager,
                        context,
                        playingRemoteSounds,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation end the coroutine. Otherwise the generic catch would
            // turn it into a failure toast, since CancellationException is an Exception.
            throw e
        } catch (e: Exception) {
            // Any other exception from the cache lookup or the download flow ends as this toast.
            Toast.makeText(context, "播放失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
