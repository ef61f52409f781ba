/*
 * Works on the device's audio through the media library's ContentResolver: renaming, deleting, and
 * importing a picked file into the music collection. Import checks the source type, name and size,
 * copies the bytes on the IO dispatcher and reports through an ImportCallback, mapping each
 * exception to an ImportError. From Android 10 the copy goes into a new library row kept pending
 * until written; earlier versions write a file and add it through the media scanner. A
 * process-wide singleton holds the context, which initialize can replace.
 */
package org.cydarel.app.audio

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.cydarel.app.R
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.ui.LocalAudioFile
import org.cydarel.app.utils.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.resume

/**
 * The device's audio files as the app sees them (the media library).
 */
class LocalAudioMediaService private constructor(context: Context) {
    private var appContext: Context = context.applicationContext

    /**
     * Replaces the context for every later call on the shared instance; keeping the application
     * context means no activity is held.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /** The external audio collection: addressed by volume name from Android 10. */
    private val collection: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

    /** Gives the file a new display name, keeping its extension; true when the library took it. */
    fun renameAudioFile(audio: LocalAudioFile, newName: String): Boolean {
        // Blank or whitespace-only names return false before the resolver is touched.
        val name = newName.trim()
        if (name.isEmpty()) return false
        return try {
            val resolver = appContext.contentResolver
            val oldName = resolver.query(audio.uri, arrayOf(MediaStore.Audio.Media.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
            // Worked case: old name Rain.mp3 and new name " Storm " give display name Storm.mp3
            // and title Storm; an old name with no dot, or a query that finds nothing, adds no
            // extension.
            val extension = oldName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
            val values = ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, name + extension)
                put(MediaStore.Audio.Media.TITLE, name)
            }
            // update returns the number of rows changed, so a URI that matches nothing gives
            // false.
            resolver.update(audio.uri, values, null, null) > 0
        } catch (e: Exception) {
            Logger.e(TAG, "重命名本地音频失败 ${audio.uri}: ${e.message}")
            false
        }
    }

    /** Deletes the file from the device; true when the library removed it. */
    suspend fun deleteAudioFile(audio: LocalAudioFile): Boolean = withContext(Dispatchers.IO) {
        try {
            appContext.contentResolver.delete(audio.uri, null, null) > 0
        } catch (e: Exception) {
            Logger.e(TAG, "删除本地音频失败 ${audio.uri}: ${e.message}")
            false
        }
    }

    /**
     * Copies the picked audio file into the device's music folder, so the library (and the local
     * audio list) holds it, and tells callback the new sound or why it failed.
     */
    suspend fun importAudioFile(source: Uri, callback: ImportCallback) {
        // The copy runs on IO; the callback is called after withContext returns, on the caller's
        // dispatcher.
        val result: Result<SoundMetadata> = withContext(Dispatchers.IO) { runCatching { importToLibrary(source) } }
        // ImportFailure carries its own reason; other exceptions map by type, and an IOException
        // counts as STORAGE_FULL only when its message mentions ENOSPC.
        result.onSuccess { callback.onImportSuccess(it) }.onFailure { e ->
            val error = when (e) {
                is ImportFailure -> e.error
                is FileNotFoundException -> ImportError.FILE_NOT_FOUND
                is SecurityException -> ImportError.PERMISSION_DENIED
                is IOException -> if (e.message?.contains("ENOSPC") == true) ImportError.STORAGE_FULL else ImportError.UNKNOWN_ERROR
                else -> ImportError.UNKNOWN_ERROR
            }
            Logger.e(TAG, "导入音频失败 $source: $error ${e.message}")
            // The user text is the import_failed string, a colon and the exception message, or the
            // source URI when there is no message.
            callback.onImportError(error, "${appContext.getString(R.string.import_failed)}: ${e.message ?: source}")
        }
    }

    private suspend fun importToLibrary(source: Uri): SoundMetadata {
        val resolver = appContext.contentResolver
        val mimeType = resolver.getType(source)
        // Worked case: audio/mpeg passes, while image/png or a type the resolver cannot tell ends
        // with INVALID_FORMAT.
        if (mimeType == null || !mimeType.startsWith("audio/")) throw ImportFailure(ImportError.INVALID_FORMAT, mimeType ?: source.toString())
        var displayName: String? = null
        // -1 marks an unknown size, which skips the free-space check below.
        var size = -1L
        resolver.query(source, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) {
                displayName = it.getString(0)
                if (!it.isNull(1)) size = it.getLong(1)
            }
        }
        // Falls back from the provider's display name to the URI's last segment, then to a
        // timestamp name with no extension.
        val fileName = displayName ?: source.lastPathSegment ?: "audio_${System.currentTimeMillis()}"
        val musicDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION") Environment.getExternalStorageDirectory()
        } else {
            appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        }
        if (size > 0 && musicDir != null && musicDir.usableSpace < size) throw ImportFailure(ImportError.STORAGE_FULL, fileName)
        val input = resolver.openInputStream(source) ?: throw FileNotFoundException(source.toString())
        val target: Uri = input.use { stream ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
                    // Pending rows stay hidden from other apps until IS_PENDING is cleared after
                    // the copy.
                    put(MediaStore.Audio.Media.IS_PENDING, 1)
                }
                val item = resolver.insert(collection, values) ?: throw IOException("MediaStore insert: $fileName")
                // copyTo returns the number of bytes copied; any failure while writing deletes the
                // new row before rethrowing, so no half-written item remains.
                val copied = try {
                    resolver.openOutputStream(item)?.use { stream.copyTo(it) } ?: throw IOException("MediaStore write: $fileName")
                } catch (e: Exception) {
                    resolver.delete(item, null, null)
                    throw e
                }
                // An empty source leaves an empty row, which is removed and reported as
                // CORRUPTED_FILE.
                if (copied == 0L) {
                    resolver.delete(item, null, null)
                    throw ImportFailure(ImportError.CORRUPTED_FILE, fileName)
                }
                resolver.update(item, ContentValues().apply { put(MediaStore.Audio.Media.IS_PENDING, 0) }, null, null)
                item
            } else {
                val file = File(musicDir ?: throw IOException("no music folder"), fileName)
                // FileOutputStream truncates an existing file of the same name, so an earlier
                // import under that name is overwritten.
                val copied = file.outputStream().use { stream.copyTo(it) }
                if (copied == 0L) {
                    file.delete()
                    throw ImportFailure(ImportError.CORRUPTED_FILE, fileName)
                }
                scanIntoLibrary(file, mimeType) ?: throw IOException("MediaStore scan: $fileName")
            }
        }
        // The id is the numeric tail of the library URI, so a URI ending in /42 gives "42"; a file
        // name like a.b.mp3 gives the name a.b, and one without a dot stays whole.
        return SoundMetadata(
            id = ContentUris.parseId(target).toString(),
            name = fileName.substringBeforeLast("."),
            filename = fileName
        )
    }

    /** Before Android 10: the media scanner adds the file to the library and gives its URI. */
    private suspend fun scanIntoLibrary(file: File, mimeType: String): Uri? = suspendCancellableCoroutine { cont ->
        MediaScannerConnection.scanFile(appContext, arrayOf(file.absolutePath), arrayOf(mimeType)) { _, uri -> cont.resume(uri) }
    }

    /** A failed import whose reason is known. */
    private class ImportFailure(val error: ImportError, message: String) : Exception(message)

    companion object {
        private const val TAG = "LocalAudioMediaService"

        @Volatile
        private var instance: LocalAudioMediaService? = null

        /**
         * The first context creates the instance; later calls return it unchanged and ignore their
         * context.
         */
        fun getInstance(context: Context): LocalAudioMediaService =
            instance ?: synchronized(this) { instance ?: LocalAudioMediaService(context).also { instance = it } }
    }
}
