package org.cydarel.app.audio

import android.content.Context
import java.io.File

/**
 * Downloaded online sounds, one file per sound id in the app's cache folder.
 */
class AudioCacheManager private constructor(context: Context) {
    private val cacheDir = File(context.applicationContext.cacheDir, CACHE_FOLDER)

    /** The downloaded file of this sound, or null when it is not downloaded. */
    fun getCachedFile(soundId: String): File? = File(cacheDir, soundId).takeIf { it.isFile && it.length() > 0 }

    companion object {
        private const val CACHE_FOLDER = "audio_cache"

        @Volatile
        private var instance: AudioCacheManager? = null

        fun getInstance(context: Context): AudioCacheManager =
            instance ?: synchronized(this) { instance ?: AudioCacheManager(context).also { instance = it } }
    }
}
