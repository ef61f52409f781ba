/*
 * Toggles or starts playback of one remote sound from the star-sky view. A sound that is already
 * playing is paused and removed from the playing set. A cached sound, or one with no remote URL,
 * is played straight from the resource manager's URI. Any other sound is marked as waiting, then
 * downloaded, and each progress update goes to DownloadProgressCollector.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.utils.Logger

/**
 * 开始播放远程音频（从星空模式）
 */
internal suspend fun startRemoteSound(
    audioManager: AudioManager,
    sound: SoundMetadata,
    cacheManager: AudioCacheManager,
    resourceManager: AudioResourceManager,
    context: Context,
    downloadingButNoProgress: MutableState<Set<String>>,
    downloadingSounds: MutableState<Map<String, Float>>,
    playingSounds: MutableState<Set<String>>
) {
    try {
        // 检查是否已经在播放
        if (audioManager.isPlayingRemoteSound(sound.id)) {
            audioManager.pauseRemoteSound(sound.id)
            playingSounds.value = playingSounds.value - sound.id
            return
        }
        
        // 检查是否需要下载
        val cachedFile = cacheManager.getCachedFile(sound.id)
        // A missing remote URL means there is nothing to download, so the sound goes down the
        // direct-play path even without a cached file.
        if (cachedFile != null || sound.remoteUrl == null) {
            val soundUri = resourceManager.getSoundUri(sound)
            if (soundUri != null) {
                audioManager.playRemoteSound(context, sound, soundUri)
                playingSounds.value = playingSounds.value + sound.id
            } else {
                Logger.e("StarSkyScreen", "无法获取URI: ${sound.id}")
                Toast.makeText(
                    context,
                    "播放失败: 无法获取音频文件",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        
        // 开始下载
        downloadingButNoProgress.value = downloadingButNoProgress.value + sound.id
        // collect suspends until the download flow completes, so this call returns only after the
        // collector has handled the final success or error.
        cacheManager.downloadAudioWithProgress(
            url = sound.remoteUrl,
            soundId = sound.id
        ).collect(
            DownloadProgressCollector(
                sound = sound,
                resourceManager = resourceManager,
                audioManager = audioManager,
                context = context,
                downloadingButNoProgress = downloadingButNoProgress,
                downloadingSounds = downloadingSounds,
                playingSounds = playingSounds
            )
        )
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so it is rethrown first to keep the general catch
        // below from swallowing coroutine cancellation.
        throw e
    } catch (e: Exception) {
        // Any other failure, from the pause, play or download calls, ends in a log line and a
        // short toast.
        Logger.e("StarSkyScreen", "播放失败: ${e.message}")
        Toast.makeText(
            context,
            "播放失败: ${e.message}",
            Toast.LENGTH_SHORT
        ).show()
    }
}
