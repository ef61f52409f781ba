/*
 * Turns each download update for one sound into changes on three shared Compose state holders, and
 * starts playback once the download finishes. A progress event moves the sound id out of the
 * waiting set and into the progress map as a fraction. Success and error both remove the id from
 * the waiting set and the progress map. After that, success resolves a URI, plays it and marks the
 * sound as playing, while error shows a toast with the exception message. Every state write
 * assigns a fresh set or map rather than changing the current one.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.DownloadProgress
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.utils.Logger

/**
 * 下载进度收集器
 */
internal class DownloadProgressCollector(
    private val sound: SoundMetadata,
    private val resourceManager: AudioResourceManager,
    private val audioManager: AudioManager,
    private val context: Context,
    private val downloadingButNoProgress: MutableState<Set<String>>,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val playingSounds: MutableState<Set<String>>
) : FlowCollector<DownloadProgress> {
    
    override suspend fun emit(progress: DownloadProgress) {
        when (progress) {
            is DownloadProgress.Progress -> {
                // The fraction is bytes read over total length, so 512 of 2048 bytes stores 0.25
                // under the sound id.
                val progressValue = progress.bytesRead.toFloat() / progress.contentLength
                Logger.d("StarSkyScreen", "下载进度: ${sound.id} = $progressValue")
                // Removing the id here ends the "downloading but no progress" state as soon as the
                // first real number arrives.
                downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
                // A copied map is assigned so the state holder receives a new object instead of
                // the same instance changed in place.
                downloadingSounds.value = downloadingSounds.value.toMutableMap().apply {
                    this[sound.id] = progressValue
                }
            }
            is DownloadProgress.Success -> {
                Logger.d("StarSkyScreen", "下载完成: ${sound.id}")
                downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
                downloadingSounds.value = downloadingSounds.value.toMutableMap().apply {
                    this.remove(sound.id)
                }
                
                // The URI is looked up again only after the download completes.
                val soundUri = resourceManager.getSoundUri(sound)
                // If no URI is found, the sound is not added to the playing set and the user sees
                // a toast instead.
                if (soundUri != null) {
                    kotlinx.coroutines.delay(200)
                    audioManager.playRemoteSound(context, sound, soundUri)
                    playingSounds.value = playingSounds.value + sound.id
                } else {
                    Logger.e("StarSkyScreen", "下载完成后无法获取URI: ${sound.id}")
                    Toast.makeText(
                        context,
                        "播放失败: 无法获取音频文件",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is DownloadProgress.Error -> {
                // An error removes the id from both tracking states, so the UI stops showing the
                // sound as downloading.
                downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
                Logger.e("StarSkyScreen", "下载失败: ${sound.id} - ${progress.exception.message}")
                downloadingSounds.value = downloadingSounds.value.toMutableMap().apply {
                    this.remove(sound.id)
                }
                Toast.makeText(
                    context,
                    "${context.getString(R.string.download_failed)}: ${progress.exception.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
