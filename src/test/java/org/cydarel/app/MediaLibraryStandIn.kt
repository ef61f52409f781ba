/*
 * A ContentProvider that serves an in-memory list of audio rows under the MediaStore authority and
 * under a second, picker authority; both registrations share the companion's rows. install fills
 * the rows from the sounds folder, registers the provider and gives every data source a media
 * info. Queries, updates, deletes and inserts then read and change that list, and insert routes
 * writes to the new row's temp file. pickerUri builds a content URI whose reads come from a file
 * in the sounds folder, and a query on that URI reports the file's name and size.
 */
package org.cydarel.app

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * Device stand-in (GUIDE decision 10): the media library's external audio collection holding a few
 * audio files from stubs/content/sounds, with the queries, rename, delete and insert (and the new
 * file's content) the app makes; a picker source (content://org.cydarel.app.test.picker/<file in
 * stubs>) for imports; and a decoder that knows every data source.
 */
class MediaLibraryStandIn : ContentProvider() {
    /**
     * displayName is the only mutable field and is changed by update; file holds the row's
     * content.
     */
    class Row(val id: Long, var displayName: String, val artist: String?, val dateAdded: Long, val file: File)

    override fun onCreate() = true

    /**
     * Every URI reports the same audio type.
     */
    override fun getType(uri: Uri): String = "audio/ogg"

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // A picker URI names a file in SOUNDS by its last segment; the cursor gives that file's
        // name and byte size in the picker columns.
        if (uri.authority == PICKER) {
            val file = File(SOUNDS, uri.lastPathSegment!!)
            return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file.name, file.length())) }
        }
        // With no projection, the cursor has only the id and display name.
        val columns = projection ?: arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        // The || short-circuits, so parseId runs only on item URIs, and the whole collection gives
        // every row. Sorting by dateAdded, newest first, lists installed rows in argument order,
        // for example 1000, 999, 998.
        rows.filter { uri == COLLECTION || ContentUris.parseId(uri) == it.id }.sortedByDescending { it.dateAdded }.forEach { row ->
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.Audio.Media._ID -> row.id
                    MediaStore.Audio.Media.DISPLAY_NAME -> row.displayName
                    MediaStore.Audio.Media.ARTIST -> row.artist
                    // Every row reports 60 000 ms; any column not handled here is null.
                    MediaStore.Audio.Media.DURATION -> 60_000L
                    MediaStore.Audio.Media.DATE_ADDED -> row.dateAdded
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // One past the highest id, or 1 for an empty list: with ids 1 and 2 left, the new row is
        // 3.
        val id = (rows.maxOfOrNull { it.id } ?: 0) + 1
        // The row's content goes to a temp file that is removed when the JVM exits.
        val file = File.createTempFile("imported", ".ogg").apply { deleteOnExit() }
        // A dateAdded of id times 1000 outranks every installed row, so a new row sorts first;
        // values!! throws if no values are passed.
        rows += Row(id, values!!.getAsString(MediaStore.Audio.Media.DISPLAY_NAME), null, id * 1000, file)
        return ContentUris.withAppendedId(COLLECTION, id).also { uri ->
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        // An unknown id changes nothing and reports 0 rows.
        val row = rows.firstOrNull { it.id == ContentUris.parseId(uri) } ?: return 0
        // Only DISPLAY_NAME is applied, and 1 is returned even when it is absent.
        values?.getAsString(MediaStore.Audio.Media.DISPLAY_NAME)?.let { row.displayName = it }
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        if (rows.removeIf { it.id == ContentUris.parseId(uri) }) 1 else 0

    companion object {
        const val PICKER = "org.cydarel.app.test.picker"
        /**
         * A relative path, resolved against the test JVM's working directory.
         */
        val SOUNDS = File("stubs/content/sounds")
        val COLLECTION: Uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        /**
         * Kept in the companion, so both registered providers and every test share one list until
         * install clears it.
         */
        val rows = mutableListOf<Row>()

        /** Fills the library with the given stub files (name, artist), newest first, and installs it. */
        fun install(vararg files: Pair<String, String?>) {
            rows.clear()
            files.forEachIndexed { i, (name, artist) ->
                rows += Row(i + 1L, name, artist, 1000L - i, File(SOUNDS, name))
            }
            Robolectric.setupContentProvider(MediaLibraryStandIn::class.java, MediaStore.AUTHORITY)
            // The same class is set up under both authorities.
            Robolectric.setupContentProvider(MediaLibraryStandIn::class.java, PICKER)
            // Every data source gets a 60 s duration, so the media player shadow can prepare it.
            ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        }

        /** A file of stubs/ as the system picker hands it over. */
        fun pickerUri(context: Context, name: String): Uri = Uri.parse("content://$PICKER/$name").also { uri ->
            shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { File(SOUNDS, name).inputStream() }
        }
    }
}
