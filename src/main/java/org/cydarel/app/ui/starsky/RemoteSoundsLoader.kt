package org.cydarel.app.ui.starsky

import androidx.compose.runtime.MutableState

import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundCategory
import org.cydarel.app.audio.model.SoundMetadata

/**
 * 加载远程音频清单
 */
suspend fun loadRemoteSounds(
    resourceManager: AudioResourceManager,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    remoteSounds: MutableState<List<SoundMetadata>>,
    remoteCategories: MutableState<List<SoundCategory>>
) {
    isLoading.value = true
    // Clears any earlier error before retrying.
    errorMessage.value = null

    try {
        val result = resourceManager.refreshRemoteManifest()
        val manifest = result.getOrNull()
        if (manifest != null) {
            remoteSounds.value = manifest.sounds
            remoteCategories.value = manifest.categories
        } else {
            // Falls back when the refresh yields no manifest. Categories keep their previous value
            // in this branch; with no known sound either, the refresh's failure is the error.
            remoteSounds.value = resourceManager.getRemoteSounds()
            if (remoteSounds.value.isEmpty()) {
                errorMessage.value = result.exceptionOrNull()?.let { it.message ?: it.toString() }
            }
        }
    } catch (e: Exception) {
        errorMessage.value = e.message ?: e.toString()
    } finally {
        isLoading.value = false
    }
}
