/*
 * Two flow collectors turn download events for one sound into Compose state updates and then
 * playback. Each keeps a map in downloadingSounds from sound id to a progress ratio. Every
 * progress event adds or replaces the sound's entry, and success or error removes it, so the map
 * holds only downloads still in flight. On success, the first collector marks the sound cached and
 * launches PlayRemoteSoundAction in its scope. The second resolves the URI and plays inside emit
 * itself. On error, both show a short toast with the exception message.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.DownloadProgress
import org.cydarel.app.audio.model.SoundMetadata

internal class DownloadProgressCollector(
    private val sound: SoundMetadata,
    private val scope: CoroutineScope,
    private val context: Context,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val isCached: MutableState<Boolean>,
    private val resourceManager: AudioResourceManager,
    private val audioManager: AudioManager,
    private val playingRemoteSounds: MutableState<Set<String>>,
) : FlowCollector<DownloadProgress> {
    override suspend fun emit(progress: DownloadProgress) {
        when (progress) {
            is DownloadProgress.Progress -> {
                // Example: 512 bytes read of 2048 gives 0.25, and the ratio reaches 1f once every
                // byte is read.
                val progressRatio = progress.bytesRead.toFloat() / progress.contentLength
                downloadingSounds.value = downloadingSounds.value + (sound.id to progressRatio)
            }
            is DownloadProgress.Success -> {
                downloadingSounds.value = downloadingSounds.value - sound.id
                isCached.value = true
                // Playback runs in its own coroutine, so emit returns without waiting for it and
                // the playing set is updated there.
                scope.launch(
                    block = PlayRemoteSoundAction(
                        resourceManager,
                        sound,
                        audioManager,
                        context,
                        playingRemoteSounds,
                    ),
                )
            }
            is DownloadProgress.Error -> {
                downloadingSounds.value = downloadingSounds.value - sound.id
                Toast.makeText(context, "下载失败: ${progress.exception.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

internal class LoadSoundProgressCollector(
    private val sound: SoundMetadata,
    private val resourceManager: AudioResourceManager,
    private val audioManager: AudioManager,
    private val context: Context,
    private val downloadingSounds: MutableState<Map<String, Float>>
) : FlowCollector<DownloadProgress> {

    override suspend fun emit(progress: DownloadProgress) {
        when (progress) {
            is DownloadProgress.Progress -> {
                val progressValue = progress.bytesRead.toFloat() / progress.contentLength
                downloadingSounds.value = downloadingSounds.value + (sound.id to progressValue)
            }
            is DownloadProgress.Success -> {
                downloadingSounds.value = downloadingSounds.value - sound.id
                // A null URI still clears the progress entry but plays nothing; this collector has
                // no playing set to update.
                val uri = resourceManager.getSoundUri(sound)
                if (uri != null) {
                    audioManager.playRemoteSound(context, sound, uri)
                }
            }
            is DownloadProgress.Error -> {
                downloadingSounds.value = downloadingSounds.value - sound.id
                // Unlike the first collector, this message comes from a string resource, followed
                // by the exception text.
                Toast.makeText(context, context.getString(R.string.download_failed) + ": " + progress.exception.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
