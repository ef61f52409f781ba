package org.cydarel.app.audio

import android.content.Context
import kotlinx.coroutines.withContext
import org.cydarel.app.utils.Logger

class AudioManager {
    
    /**
     * Plays the most recently used remote sounds.
     * 
     * @param context The application context
     * @param recentRemoteSounds A list of sound keys that might be remote sounds
     */
    suspend fun playRecentSounds(context: Context, recentRemoteSounds: List<String>) {
        val resourceManager = AudioResourceManager.getInstance(context)
        
        // Keys are played one at a time in list order, and an empty list does nothing. The try
        // block stops one failing key from halting the rest.
        recentRemoteSounds.forEach { soundKey ->
            try {
                // Get the sound metadata
                val metadata = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    resourceManager.getSoundMetadata(soundKey)
                }
                
                // Missing metadata or a null URI only logs a warning and skips that key.
                if (metadata != null) {
                    // Get the URI for the sound
                    val uri = withContext(kotlinx.coroutines.Dispatchers.IO) {
                        resourceManager.getSoundUri(metadata)
                    }
                    
                    if (uri != null) {
                        // Play the remote sound
                        playRemoteSound(context, metadata, uri)
                        Logger.d("AudioManager", "成功播放最近的远程声音: $soundKey")
                    } else {
                        Logger.w("AudioManager", "无法播放最近的远程声音 $soundKey：URI 为空")
                    }
                } else {
                    Logger.w("AudioManager", "无法播放最近的远程声音 $soundKey：元数据不存在")
                }
            } catch (e: Exception) {
                Logger.e("AudioManager", "播放最近的远程声音 $soundKey 失败: ${e.message}")
            }
        }
    }
}
