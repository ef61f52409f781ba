/*
 * Holds one device audio file as the screens read it; fileName and fileUri are derived views, and
 * fileUri is the key under which favourites are stored.
 */
package org.cydarel.app.ui

import android.net.Uri

/**
 * One audio file of the device's media library. title is its display name without the extension;
 * uri is its MediaStore content URI.
 */
data class LocalAudioFile(
    val id: Long,
    val title: String,
    val artist: String?,
    val duration: Long,
    val uri: Uri,
    val dateAdded: Long,
    val isPinned: Boolean? = null,
    val lastVolume: Float = 1f
) {
    val fileName: String get() = title

    /** The content URI as text: the key of the local favourites. */
    val fileUri: String get() = uri.toString()
}
