/*
 * Kinds of failure reported to ImportCallback.onImportError alongside a message.
 */
package org.cydarel.app.audio

enum class ImportError {
    INVALID_FORMAT,
    FILE_NOT_FOUND,
    STORAGE_FULL,
    CORRUPTED_FILE,
    PERMISSION_DENIED,
    UNKNOWN_ERROR
}
