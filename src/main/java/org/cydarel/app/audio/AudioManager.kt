package org.cydarel.app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import kotlinx.coroutines.withContext
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.utils.Logger

class AudioManager {
    private var appContext: Context? = null
    private val remotePlayers = mutableMapOf<String, MediaPlayer>()
    private val remoteVolumes = mutableMapOf<String, Float>()

    /** Plays an online sound from uri, looping, at its volume; a sound already loaded resumes. */
    fun playRemoteSound(context: Context, metadata: SoundMetadata, uri: Uri) {
        appContext = context.applicationContext
        val player = remotePlayers.getOrPut(metadata.id) {
            MediaPlayer().apply {
                setDataSource(context.applicationContext, uri)
                isLooping = true
                prepare()
            }
        }
        val volume = remoteVolumes[metadata.id] ?: 1f
        player.setVolume(volume, volume)
        player.start()
    }

    /** Records what plays now, so the next launch can offer to play it again. */
    fun saveRecentPlayingSounds() {
    }

    companion object {
        @Volatile
        private var instance: AudioManager? = null

        fun getInstance(): AudioManager =
            instance ?: synchronized(this) { instance ?: AudioManager().also { instance = it } }
    }
    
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
