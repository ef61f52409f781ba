/*
 * Models a download as idle, in progress with a progress value, failed with a message, or finished
 * with its file.
 */
package org.cydarel.app.update

import java.io.File

sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val progress: Float) : DownloadState()
    data class Failed(val error: String) : DownloadState()
    data class Success(val file: File) : DownloadState()
}
