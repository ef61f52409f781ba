/*
 * Decides, for one sound, whether to re-read the cached flag from the cache manager based on the
 * current download progress, and writes the lookup result into shared Compose state.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.model.SoundMetadata

// Refreshes the cached flag when no download is running or once a download has finished.
private class CheckCachedStateAction(
    private val downloadProgress: Float?,
    private val cacheManager: AudioCacheManager,
    private val sound: SoundMetadata,
    private val isCached: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null progress means no download is tracked, so the flag follows whatever the cache
        // holds now.
        if (downloadProgress == null) {
            isCached.value = cacheManager.getCachedFile(sound.id) != null
        }
        // Progress below 1f leaves the flag untouched while the download is midway.
        if (downloadProgress != null && downloadProgress >= 1f) {
            isCached.value = cacheManager.getCachedFile(sound.id) != null
        }
    }
}
