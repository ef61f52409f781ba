/*
 * Toggles playback of one remote sound from a Compose screen. A sound that is already playing is
 * paused. An uncached sound with a remote URL is downloaded through a progress flow and played
 * when the download succeeds. Any other sound is played straight from its resolved URI. Three
 * MutableState holders shared with the UI carry the status, each keyed by sound id: a set of
 * sounds still preparing before the first progress event, a map of download fractions, and a set
 * of playing sounds.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.DownloadProgress
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.utils.Logger

/**
 * Suspends until the download flow completes. It returns nothing, and every outcome is reported
 * only through the three state holders, log lines and Toasts.
 */
private suspend fun playRemoteSoundWithDownload(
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
        // 再次检查是否正在播放，是则暂停
        if (audioManager.isPlayingRemoteSound(sound.id)) {
            audioManager.pauseRemoteSound(sound.id)
            playingSounds.value = playingSounds.value - sound.id
            return
        }
        
        // 检查缓存，如果没有则需要下载
        val cachedFile = cacheManager.getCachedFile(sound.id)
        // A sound with no cache entry and no remoteUrl also falls to the else branch, where
        // getSoundUri alone decides whether it plays.
        if (cachedFile == null && sound.remoteUrl != null) {
            // 显示"准备中"状态
            downloadingButNoProgress.value = downloadingButNoProgress.value + sound.id
            
            // 使用Flow API获取进度和完成状态
            cacheManager.downloadAudioWithProgress(sound.remoteUrl, sound.id).collect { result ->
                when (result) {
                    is DownloadProgress.Progress -> {
                        // For example, 250000 bytes read of 1000000 gives a progress of 0.25.
                        val progress = result.bytesRead.toFloat() / result.contentLength
                        Logger.d("StarSkyScreen", "下载进度: ${sound.id} = $progress")
                        // 收到进度后，移除"准备中"标记
                        downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
                        // 更新进度值
                        val newMap = downloadingSounds.value.toMutableMap()
                        // Each update writes a fresh map, so the state holder gets a new value
                        // rather than a mutated one.
                        newMap[sound.id] = progress
                        downloadingSounds.value = newMap
                    }
                    is DownloadProgress.Success -> {
                        Logger.d("StarSkyScreen", "下载完成: ${sound.id}")
                        // 下载完成，移除"准备中"标记
                        downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
                        // 移除下载进度
                        val newMap = downloadingSounds.value.toMutableMap()
                        newMap.remove(sound.id)
                        downloadingSounds.value = newMap
                        
                        // 下载完成后直接播放
                        val soundUri = resourceManager.getSoundUri(sound)
                        if (soundUri != null) {
                            // 播放前延迟200毫秒
                            delay(200)
                            
                            // The 200 ms delay above is a suspension point. Cancelling during it
                            // goes through the rethrow below, and this call is skipped.
                            audioManager.playRemoteSound(
                                context = context,
                                sound = sound,
                                uri = soundUri
                            )
                            // The sound is marked playing only after playRemoteSound returns
                            // without throwing.
                            playingSounds.value = playingSounds.value + sound.id
                        } else {
                            Logger.e("StarSkyScreen", "下载完成后无法获取URI: ${sound.id}")
                            Toast.makeText(context, "播放失败: 无法获取音频文件", Toast.LENGTH_SHORT).show()
                        }
                    }
                    is DownloadProgress.Error -> {
                        Logger.e("StarSkyScreen", "下载失败: ${sound.id} - ${result.exception.message}")
                        // 下载失败，移除"准备中"标记
                        downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
                        // 移除下载进度
                        val newMap = downloadingSounds.value.toMutableMap()
                        newMap.remove(sound.id)
                        downloadingSounds.value = newMap
                        Toast.makeText(context, context.getString(R.string.download_failed) + ": ${result.exception.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // 已缓存，直接获取URI播放
            val soundUri = resourceManager.getSoundUri(sound)
            if (soundUri != null) {
                // On this path, playback starts with no delay.
                audioManager.playRemoteSound(
                    context = context,
                    sound = sound,
                    uri = soundUri
                )
                playingSounds.value = playingSounds.value + sound.id
            } else {
                Logger.e("StarSkyScreen", "无法获取URI: ${sound.id}")
                Toast.makeText(context, "播放失败: 无法获取音频文件", Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: CancellationException) {
        // CancellationException is an Exception subtype. Without this rethrow, the generic catch
        // below would swallow cancellation.
        throw e
    } catch (e: Exception) {
        // Any other exception, including one raised while collecting the download flow, ends in
        // this toast and is not propagated.
        Logger.e("StarSkyScreen", "播放失败: ${e.message}")
        Toast.makeText(context, "播放失败: ${e.message}", Toast.LENGTH_SHORT).show()
    } finally {
        // Whatever ended the download, the card leaves its preparing and progress states.
        downloadingButNoProgress.value = downloadingButNoProgress.value - sound.id
        // This also runs after the early pause return and after success. Removing an absent key
        // leaves an equal map.
        downloadingSounds.value = downloadingSounds.value - sound.id
    }
}
