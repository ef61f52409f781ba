/*
 * Keeps one catalogue of online sounds in memory, filled either from the copy on disk by
 * initializeDefaultManifest or from the content server by refreshRemoteManifest, which also
 * rewrites that copy. Lookups, URIs and playback all read the in-memory catalogue, so until one of
 * the two succeeds they find nothing. getSoundUri prefers a file downloaded through
 * AudioCacheManager over the server address.
 */
package org.cydarel.app.audio

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.cydarel.app.R
import org.cydarel.app.audio.model.SoundCategory
import org.cydarel.app.audio.model.SoundManifest
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.utils.Logger
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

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
        // Loads only when nothing is in memory, so a refresh that has already finished is not
        // replaced by the older saved copy.
        if (manifest == null && manifestFile.exists()) {
            // An unreadable or malformed file leaves the catalogue null instead of throwing.
            manifest = runCatching { json.decodeFromString<SoundManifest>(manifestFile.readText()) }.getOrNull()
        }
    }

    /**
     * Fetches the catalogue from the content server (base URL: R.string.content_server_base_url), with
     * each sound's remoteUrl resolved against that base, and saves it for the next start.
     */
    suspend fun refreshRemoteManifest(): Result<SoundManifest> = withContext(Dispatchers.IO) {
        runCatching {
            val base = URL(appContext.getString(R.string.content_server_base_url))
            // Relative resolution: a base ending in /app/ reaches /app/sounds/manifest.json, while
            // a base ending in /app drops that segment and reaches /sounds/manifest.json.
            val connection = URL(base, MANIFEST_PATH).openConnection() as HttpURLConnection
            val text = try {
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode} for $MANIFEST_PATH")
                }
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            val fetched = json.decodeFromString<SoundManifest>(text)
            // Relative remoteUrl values are joined to the same base and absolute ones stay as they
            // are, so the saved copy needs no resolving on the next start; a null remoteUrl stays
            // null.
            val resolved = fetched.copy(sounds = fetched.sounds.map { sound ->
                sound.copy(remoteUrl = sound.remoteUrl?.let { URL(base, it).toString() })
            })
            // Saved before the in-memory swap: if writing throws, the result is a failure and
            // lookups keep the previous catalogue.
            manifestFile.writeText(json.encodeToString(resolved))
            manifest = resolved
            resolved
        }.onFailure { Logger.w(TAG, "catalogue refresh failed: ${it.message}") }
    }

    /** The sounds of the last known catalogue; empty before the first successful refresh. */
    fun getRemoteSounds(): List<SoundMetadata> = manifest?.sounds ?: emptyList()

    /** The categories of the last known catalogue. */
    fun getRemoteCategories(): List<SoundCategory> = manifest?.categories ?: emptyList()

    /** The online sound with this id, or null when the catalogue has none. */
    fun getSoundMetadata(soundId: String): SoundMetadata? = manifest?.sounds?.firstOrNull { it.id == soundId }

    /** Where the sound plays from: its downloaded file, else its address on the server. */
    fun getSoundUri(metadata: SoundMetadata): Uri? {
        // A non-empty downloaded file wins even when the server address is known; with neither,
        // the result is null.
        val cached = AudioCacheManager.getInstance(appContext).getCachedFile(metadata.id)
        return when {
            cached != null -> Uri.fromFile(cached)
            metadata.remoteUrl != null -> Uri.parse(metadata.remoteUrl)
            else -> null
        }
    }

    /** Plays the online sound with this id or file name. */
    fun playRemoteSound(key: String) {
        // Unknown keys and sounds without any URI return silently with nothing played.
        val sound = findSound(key) ?: return
        val uri = getSoundUri(sound) ?: return
        AudioManager.getInstance().playRemoteSound(appContext, sound, uri)
    }

    /**
     * The first match wins, so a key that equals one sound's id and another's file name resolves
     * to whichever comes first in the catalogue.
     */
    private fun findSound(key: String): SoundMetadata? =
        manifest?.sounds?.firstOrNull { it.id == key || it.filename == key }


    companion object {
        private const val TAG = "AudioResourceManager"
        private const val MANIFEST_PATH = "sounds/manifest.json"
        private const val TIMEOUT_MS = 15_000
        private const val MANIFEST_FILE = "remote_manifest.json"
        /**
         * Extra fields sent by the server are skipped instead of failing the decode.
         */
        internal val json = Json { ignoreUnknownKeys = true }

        @Volatile
        private var instance: AudioResourceManager? = null

        fun getInstance(context: Context): AudioResourceManager =
            instance ?: synchronized(this) { instance ?: AudioResourceManager(context).also { instance = it } }
    }
}
