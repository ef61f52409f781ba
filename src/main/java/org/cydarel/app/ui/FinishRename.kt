/*
 * Completes a rename by invoking the supplied scanAudioFiles callback with false.
 */
package org.cydarel.app.ui

internal fun finishRename(scanAudioFiles: (Boolean) -> Unit) { scanAudioFiles(false) }
