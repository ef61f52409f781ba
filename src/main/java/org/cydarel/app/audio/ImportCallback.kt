/*
 * Receives an import's result: its sound metadata, or an error kind and message.
 */
package org.cydarel.app.audio

import org.cydarel.app.audio.model.SoundMetadata

interface ImportCallback {
    fun onImportSuccess(soundMetadata: SoundMetadata)
    fun onImportError(error: ImportError, message: String)
}
