/*
 * One state of a download: bytes read so far, the finished file, or the failure.
 */
package org.cydarel.app.audio

import java.io.File

sealed class DownloadProgress {
    data class Progress(val bytesRead: Long, val contentLength: Long) : DownloadProgress()
    data class Success(val file: File) : DownloadProgress()
    data class Error(val exception: Exception) : DownloadProgress()
}
