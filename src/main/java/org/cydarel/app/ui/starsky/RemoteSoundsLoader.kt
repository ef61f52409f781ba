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
    // Clears any earlier error before retrying. An exception with a null message leaves this null
    // even though loading failed.
    errorMessage.value = null

    try {
        val manifest = resourceManager.refreshRemoteManifest().getOrNull()
        if (manifest != null) {
            remoteSounds.value = manifest.sounds
            remoteCategories.value = manifest.categories
        } else {
            // Falls back when the refresh yields no manifest. Categories keep their previous value
            // in this branch.
            remoteSounds.value = resourceManager.getRemoteSounds()
        }
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        isLoading.value = false
    }
}
