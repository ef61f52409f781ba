package org.cydarel.app.audio

import android.content.Context
import android.net.Uri
import kotlinx.serialization.json.Json
import org.cydarel.app.audio.model.SoundManifest
import org.cydarel.app.audio.model.SoundMetadata
import java.io.File

/**
 * The catalogue of online sounds: the manifest saved by the last refresh from the content server,
 * and what the app knows of each sound.
 */
class AudioResourceManager private constructor(context: Context) {
    private val appContext = context.applicationContext
    private val manifestFile = File(appContext.filesDir, MANIFEST_FILE)

    @Volatile
    private var manifest: SoundManifest? = null

    /** Starts from the manifest the last refresh saved, if there is one. */
    fun initializeDefaultManifest() {
        if (manifest == null && manifestFile.exists()) {
            manifest = runCatching { json.decodeFromString<SoundManifest>(manifestFile.readText()) }.getOrNull()
        }
    }

    /** The online sound with this id, or null when the catalogue has none. */
    fun getSoundMetadata(soundId: String): SoundMetadata? = manifest?.sounds?.firstOrNull { it.id == soundId }

    /** Where the sound plays from: its downloaded file, else its address on the server. */
    fun getSoundUri(metadata: SoundMetadata): Uri? {
        val cached = AudioCacheManager.getInstance(appContext).getCachedFile(metadata.id)
        return when {
            cached != null -> Uri.fromFile(cached)
            metadata.remoteUrl != null -> Uri.parse(metadata.remoteUrl)
            else -> null
        }
    }

    companion object {
        private const val MANIFEST_FILE = "remote_manifest.json"
        internal val json = Json { ignoreUnknownKeys = true }

        @Volatile
        private var instance: AudioResourceManager? = null

        fun getInstance(context: Context): AudioResourceManager =
            instance ?: synchronized(this) { instance ?: AudioResourceManager(context).also { instance = it } }
    }
}
