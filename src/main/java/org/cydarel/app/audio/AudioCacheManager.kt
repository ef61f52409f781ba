/*
 * Stores downloaded sounds as files named by sound id in one cache folder, shared through a
 * process-wide singleton. A download streams into a temporary .part file while reporting progress
 * as a Flow, and is renamed to its final name only after the byte count checks out, so
 * getCachedFile sees finished downloads only.
 */
package org.cydarel.app.audio

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloaded online sounds, one file per sound id in the app's cache folder.
 */
class AudioCacheManager private constructor(context: Context) {
    private val cacheDir = File(context.applicationContext.cacheDir, CACHE_FOLDER)

    /** The downloaded file of this sound, or null when it is not downloaded. */
    fun getCachedFile(soundId: String): File? = File(cacheDir, soundId).takeIf { it.isFile && it.length() > 0 }

    /**
     * Downloads url into the cache as soundId: Progress(bytesRead, Content-Length) as bytes arrive, then
     * Success with the stored file; any failure ends the flow with Error and leaves no file behind.
     */
    fun downloadAudioWithProgress(url: String, soundId: String): Flow<DownloadProgress> = flow {
        cacheDir.mkdirs()
        val partial = File(cacheDir, "$soundId.part")
        // Opening does not connect yet; reading responseCode below sends the request, so the
        // timeouts set first still apply.
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} for $url")
            }
            // -1 when the server sends no Content-Length; every Progress then reports -1 as its
            // total.
            val contentLength = connection.contentLengthLong
            var bytesRead = 0L
            connection.inputStream.use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        bytesRead += count
                        // One emission per read: a 20,000-byte body read in full buffers reports
                        // 8192, 16384, then 20000. If the collector cancels, emit throws and the
                        // finally block still removes the partial file.
                        emit(DownloadProgress.Progress(bytesRead, contentLength))
                    }
                }
            }
            // Worked case: a stated length of 1000 with only 600 bytes read throws; with no stated
            // length any amount is accepted.
            if (contentLength >= 0 && bytesRead != contentLength) {
                throw IOException("download of $soundId cut off after $bytesRead of $contentLength bytes")
            }
            val file = File(cacheDir, soundId)
            if (!partial.renameTo(file)) throw IOException("cannot store $soundId in the cache")
            emit(DownloadProgress.Success(file))
        } finally {
            connection.disconnect()
            // After a successful rename the partial name no longer exists, so this delete only
            // matters when something failed.
            partial.delete()
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        if (e is Exception && e !is CancellationException) emit(DownloadProgress.Error(e)) else throw e
    }

    /** Deletes the downloaded file of this sound; getCachedFile returns null afterwards. */
    fun deleteCache(soundId: String) {
        File(cacheDir, soundId).delete()
    }

    companion object {
        private const val CACHE_FOLDER = "audio_cache"
        private const val BUFFER_SIZE = 8 * 1024
        private const val TIMEOUT_MS = 15_000

        @Volatile
        private var instance: AudioCacheManager? = null

        /**
         * The volatile read skips the lock once the instance exists; the first caller's context
         * decides the cache folder for good.
         */
        fun getInstance(context: Context): AudioCacheManager =
            instance ?: synchronized(this) { instance ?: AudioCacheManager(context).also { instance = it } }
    }
}
