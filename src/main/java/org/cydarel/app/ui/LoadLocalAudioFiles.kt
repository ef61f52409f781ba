/*
 * Queries the media store for audio files, newest first, and turns each row into a LocalAudioFile
 * with its own content URI. The finished list is then published into the given Compose state on
 * the main thread. Any exception is logged and leaves the state unchanged.
 */
package org.cydarel.app.ui

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cydarel.app.utils.Logger

internal suspend fun loadLocalAudioFiles(context: Context, localAudioFiles: MutableState<List<LocalAudioFile>>) {
        try {
            val audioList = mutableListOf<LocalAudioFile>()
            // From Android Q onward the volume-specific external URI is used; older releases use
            // the EXTERNAL_CONTENT_URI constant.
            val collection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else { 
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI 
            }

            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED
            )

            // With no selection, every audio row visible to the app is returned, sorted by
            // DATE_ADDED descending. If the query returns null, the loop is skipped and an empty
            // list is still published.
            val cursor = context.contentResolver.query(
                collection,
                projection,
                null,
                null,
                "${MediaStore.Audio.Media.DATE_ADDED} DESC",
            )

            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val nameColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val artistColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                val durationColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val dateAddedColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)

                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    // Strips only the last extension: "rain.ogg" becomes "rain" and "a.b.mp3"
                    // becomes "a.b". A name with no dot is kept whole.
                    val name = it.getString(nameColumn).substringBeforeLast(".")
                    val artist = it.getString(artistColumn)
                    val duration = it.getLong(durationColumn)
                    val dateAdded = it.getLong(dateAddedColumn)
                    // Each item's URI is the same collection URI with its row id appended.
                    val uri = ContentUris.withAppendedId(
                        collection,
                        id
                    )

                    audioList.add(
                        LocalAudioFile(
                            id,
                            name,
                            artist,
                            duration,
                            uri,
                            dateAdded
                        )
                    )
                }
            }
            // 在主线程更新列表状态
            withContext(Dispatchers.Main) {
                // The whole list replaces the state value in one assignment, so observers never
                // see a partly filled list.
                localAudioFiles.value = audioList
            }
        } catch (e: Exception) {
            // Errors such as a column missing for getColumnIndexOrThrow land here, and
            // localAudioFiles keeps its previous value.
            Logger.e("FavoriteScreen", "扫描本地音频文件失败", e)
        }
    }
